/*
 * Checks the main menu and its screens from a fresh menu with the first entry selected: moving and
 * opening entries by key and by tap, scrolling help and about to their ends, the volume range, and
 * the level screen.
 */
import static org.junit.Assert.*;

import java.util.Arrays;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.Test;

public class MenuTest {

    DustbinGame game;

    @Before
    public void toMenu() throws Exception {
        game = Emulator.menu();
    }

    @Test
    public void theMenuMovesAndOpensItsScreens() throws Exception {
        // Five entries wrap: UP from entry 0 selects 4, and two DOWNs go 4, 0, 1.
        Emulator.key(Canvas.UP);
        assertEquals(4, game.selectedMenu);
        Emulator.key(Canvas.DOWN);
        Emulator.key(Canvas.DOWN);
        assertEquals(1, game.selectedMenu);
        Emulator.key(Canvas.FIRE);
        assertEquals(1, game.screen);
        // POUND leaves screen 1 and FIRE leaves screen 2, each back to the menu.
        Emulator.press(Canvas.KEY_POUND);
        assertEquals(6, game.screen);

        Emulator.key(Canvas.DOWN);
        Emulator.key(Canvas.FIRE);
        assertEquals(2, game.screen);
        Emulator.key(Canvas.FIRE);
        assertEquals(6, game.screen);

        // Entries are taken by tap at 32-pixel steps, y 182, 214 and 246 for entries 1 to 3; a tap
        // both selects and opens.
        Emulator.tap(120, 246);
        assertEquals(3, game.selectedMenu);
        assertEquals(3, game.screen);
        Emulator.tap(220, 300);
        assertEquals(6, game.screen);
    }

    @Test
    public void helpAndAboutScrollToTheirEndAndNoFurther() throws Exception {
        Emulator.tap(120, 182);
        assertEquals(1, game.screen);
        int[] top = Emulator.shot();
        Emulator.key(Canvas.DOWN);
        assertFalse(Arrays.equals(top, Emulator.shot()));
        // After forty more DOWNs the end is reached: a low tap changes nothing, and a tap near the
        // top scrolls back.
        for (int i = 0; i < 40; i++) {
            Emulator.key(Canvas.DOWN);
        }
        int[] end = Emulator.shot();
        Emulator.tap(120, 300);
        assertArrayEquals(end, Emulator.shot());
        Emulator.tap(120, 50);
        assertFalse(Arrays.equals(end, Emulator.shot()));
        Emulator.key(Canvas.FIRE);

        Emulator.key(Canvas.DOWN);
        Emulator.key(Canvas.DOWN);
        Emulator.key(Canvas.FIRE);
        assertEquals(3, game.screen);
        top = Emulator.shot();
        // At its top the screen ignores UP, while a low tap scrolls down.
        Emulator.key(Canvas.UP);
        assertArrayEquals(top, Emulator.shot());
        Emulator.tap(120, 300);
        assertFalse(Arrays.equals(top, Emulator.shot()));
    }

    @Test
    public void optionsSetTheVolumeFromZeroToFive() throws Exception {
        Emulator.tap(120, 214);
        assertEquals(2, game.screen);
        // One RIGHT reads 5; six LEFTs stop at 0 and turn sound off, and RIGHT or a tap at the
        // right edge turns it on again.
        Emulator.key(Canvas.RIGHT);
        assertEquals(5, game.volumeLevel);
        for (int i = 0; i < 6; i++) {
            Emulator.key(Canvas.LEFT);
        }
        assertEquals(0, game.volumeLevel);
        assertFalse(game.soundEnabled);
        Emulator.tap(220, 160);
        assertEquals(1, game.volumeLevel);
        assertTrue(game.soundEnabled);
        Emulator.tap(15, 160);
        assertEquals(0, game.volumeLevel);
        Emulator.key(Canvas.RIGHT);
        assertTrue(game.soundEnabled);
    }

    @Test
    public void theLevelScreenShowsTheBestScoresAndStartsTheChosenLevel() throws Exception {
        Emulator.key(Canvas.FIRE);
        assertEquals(9, game.screen);
        int[] before = Emulator.shot();
        // The level screen draws the best scores, so changing secondScore changes the frame.
        game.secondScore = 7;
        assertFalse(Arrays.equals(before, Emulator.shot()));
        // Three levels wrap: UP from 0 gives 2 and DOWN from 2 gives 0.
        Emulator.key(Canvas.UP);
        assertEquals(2, game.difficulty);
        Emulator.key(Canvas.DOWN);
        assertEquals(0, game.difficulty);
        Emulator.key(Canvas.DOWN);
        Emulator.key(Canvas.FIRE);
        assertEquals(0, game.screen);
        assertEquals(1, game.difficulty);
        assertNotNull(game.frameTimer);

        Emulator.press(Canvas.KEY_POUND);
        Emulator.key(Canvas.FIRE);
        Emulator.tap(120, 216);
        assertEquals(0, game.screen);
        assertEquals(2, game.difficulty);
    }
}
