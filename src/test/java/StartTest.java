/*
 * Checks the start: the language screen, screen 8, comes first, UP and DOWN switch the strings at
 * once, a tap picks a language, and screens 5 and 7 pass by themselves before the menu.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class StartTest {

    @Test
    public void theLanguageMenuComesFirstThenLogoTitleAndMenu() throws Exception {
        DustbinGame game = Emulator.start();
        assertEquals(8, game.screen);
        Emulator.key(Canvas.UP);
        assertEquals("Jogar", MainCanvas.strings[0]);
        Emulator.key(Canvas.DOWN);
        assertEquals("Play", MainCanvas.strings[0]);
        Emulator.key(Canvas.DOWN);
        assertEquals("Spielen", MainCanvas.strings[0]);

        Emulator.tap(10, 300);
        Emulator.tap(120, 147);
        assertEquals("Jugar", MainCanvas.strings[0]);
        assertEquals(5, game.screen);
        Emulator.waitFor(7);
        Emulator.waitFor(6);
    }
}
