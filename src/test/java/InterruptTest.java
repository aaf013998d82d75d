/*
 * Checks that hideNotify during play pauses, stops the timer and saves the best scores, that STAR
 * resumes, and that POUND after another interruption ends the MIDlet.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class InterruptTest {

    @Test
    public void anInterruptionPausesSavesAndEndsTheGameOnHash() throws Exception {
        DustbinGame game = Emulator.menu();
        Emulator.play(0);
        game.startTimer();
        // A score set just before hideNotify appears in record 1, so the interruption itself
        // saves.
        game.firstScore = 6;
        game.hideNotify();
        assertTrue(game.paused && game.backgrounded);
        assertNull(game.frameTimer);
        assertEquals("6", Emulator.bestScore(1));
        Emulator.shot();
        assertEquals(0x1E1E5A, Emulator.pixel(30, 120));

        Emulator.press(Canvas.KEY_STAR);
        assertFalse(game.paused || game.backgrounded);
        assertNotNull(game.frameTimer);

        game.hideNotify();
        game.keyPressed(Canvas.KEY_POUND);
        Emulator.waitForExit();
    }
}
