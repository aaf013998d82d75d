/*
 * Checks that the menu entry reached by UP from the first one quits: the MIDlet is destroyed, the
 * frame timer cleared and running set false.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class ExitTest {

    @Test
    public void exitStopsTheTimerAndTheLoopAndDestroysTheMidlet() throws Exception {
        DustbinGame game = Emulator.menu();
        Emulator.key(Canvas.UP);
        Emulator.key(Canvas.FIRE);
        Emulator.waitForExit();
        assertNull(game.frameTimer);
        assertEquals(Boolean.FALSE, Emulator.get("running"));
    }
}
