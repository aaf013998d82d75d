/*
 * Plays an easy-level game through the Emulator helpers with the frame timer stopped, so each test
 * draws frames by hand and reads fields directly or by reflection; the tests cover the swing and
 * throw, scoring and lives, bin placement per level, pause, game over with saved best scores, and
 * sound.
 */
import static org.junit.Assert.*;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import javax.microedition.lcdui.Canvas;
import javax.microedition.media.Player;
import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.Test;

public class GameTest {

    DustbinGame game;

    @Before
    public void toEasyGame() throws Exception {
        game = Emulator.menu();
        Emulator.play(0);
    }

    @Test
    public void aRoundSwingsTheArrowThrowsScoresAndResets() throws Exception {
        game.newRound();
        game.startTimer();
        // With the real timer on, the arrow leaves angle 0 by itself; the loop waits up to 40 × 50
        // ms for that.
        for (int i = 0; i < 40 && Emulator.get("arrowAngle").equals(new Float(0)); i++) {
            Thread.sleep(50);
        }
        game.stopTimer();
        assertFalse(Emulator.get("arrowAngle").equals(new Float(0)));
        Thread.sleep(50);
        game.newRound();
        // Each frame turns the arrow 5 degrees: 36 frames reach 180, then 10 more swing it back to
        // 130.
        Emulator.frames(36);
        assertEquals(180f, Emulator.get("arrowAngle"));
        Emulator.frames(10);
        assertEquals(130f, Emulator.get("arrowAngle"));
        // FIRE throws, and so does a tap after a new round.
        Emulator.key(Canvas.FIRE);
        assertEquals(Boolean.TRUE, Emulator.get("paperThrown"));
        game.newRound();
        Emulator.tap(120, 100);
        assertEquals(Boolean.TRUE, Emulator.get("paperThrown"));

        // Emulator.round aims with 18 frames, 90 degrees, for a hit; a hit adds a point and keeps
        // 5 lives, a miss costs a life, and the reset clears paperThrown.
        Emulator.round(true);
        assertEquals(1, game.score);
        assertEquals(5, game.lives);
        Emulator.round(false);
        assertEquals(1, game.score);
        assertEquals(4, game.lives);
        assertEquals(Boolean.FALSE, Emulator.get("paperThrown"));
    }

    @Test
    public void eachLevelPlacesTheBinItsOwnWay() throws Exception {
        Emulator.round(false);
        assertEquals(93, Emulator.get("binX"));

        Emulator.press(Canvas.KEY_POUND);
        Emulator.play(1);
        // A fixed seed makes the 60 placements repeatable; each must lie in 0–25, 30–49, 88–107 or
        // 120–139, and all four bands must occur.
        Emulator.set("random", new Random(1));
        Set places = new HashSet();
        for (int i = 0; i < 60; i++) {
            game.startNormalMode();
            int x = ((Integer) Emulator.get("binX")).intValue();
            assertTrue("bin at " + x, x < 26 || x >= 30 && x < 50 || x >= 88 && x < 108 || x >= 120 && x < 140);
            places.add(new Integer(x < 26 ? 0 : x < 50 ? 1 : x < 108 ? 2 : 3));
        }
        assertEquals(4, places.size());

        Emulator.press(Canvas.KEY_POUND);
        Emulator.play(2);
        int min = 240, max = 0;
        // On level 2 the bin moves each frame; within 60 frames it must reach x 5 or less and x
        // 120 or more.
        for (int i = 0; i < 60; i++) {
            Emulator.frames(1);
            int x = ((Integer) Emulator.get("binX")).intValue();
            min = Math.min(min, x);
            max = Math.max(max, x);
        }
        assertTrue(min <= 5 && max >= 120);
    }

    @Test
    public void theThirdHitInARowGivesALifeBackUpToFive() throws Exception {
        // Three hits at 5 lives leave 5; after a miss, two hits give nothing, and the third,
        // thrown below, brings 4 back to 5.
        for (int i = 0; i < 3; i++) {
            Emulator.round(true);
        }
        assertEquals(5, game.lives);
        Emulator.round(false);
        Emulator.round(true);
        Emulator.round(true);
        assertEquals(4, game.lives);

        Emulator.aimAndThrow(true);
        boolean box = false;
        for (int i = 0; i < 100 && game.holdTicks != 0; i++) {
            Emulator.frames(1);
            // The colour at 75, 95 need only appear on one frame before the reset.
            box |= Emulator.pixel(75, 95) == 0xFFF096;
        }
        assertEquals(5, game.lives);
        assertTrue(box);
    }

    @Test
    public void pauseResumeAndBackToTheMenu() throws Exception {
        // STAR pauses with the menu shown and clears the timer; STAR again resumes with a new one.
        Emulator.press(Canvas.KEY_STAR);
        assertTrue(game.paused && game.showingMenu);
        assertNull(game.frameTimer);
        Emulator.shot();
        assertEquals(0x1E1E5A, Emulator.pixel(30, 120));
        Emulator.press(Canvas.KEY_STAR);
        assertFalse(game.paused || game.showingMenu);
        assertNotNull(game.frameTimer);

        // A tap at the lower left toggles the pause, and also ends a pause begun with STAR.
        Emulator.tap(10, 300);
        assertTrue(game.paused);
        Emulator.tap(10, 300);
        assertFalse(game.paused);
        Emulator.press(Canvas.KEY_STAR);
        Emulator.tap(10, 300);
        assertFalse(game.paused);
        assertNotNull(game.frameTimer);

        game.score = 3;
        game.lives = 2;
        // POUND returns to the menu with score 0, lives 5 and no timer.
        Emulator.press(Canvas.KEY_POUND);
        assertEquals(6, game.screen);
        assertEquals(0, game.score);
        assertEquals(5, game.lives);
        assertNull(game.frameTimer);

        Emulator.play(0);
        Emulator.tap(220, 300);
        assertEquals(6, game.screen);
    }

    @Test
    public void gameOverShowsTheScoresSavesThemAndPlaysAgain() throws Exception {
        // Opening help, scrolling, returning and pressing UP leaves the first entry selected for
        // play(0).
        Emulator.press(Canvas.KEY_POUND);
        Emulator.tap(120, 182);
        Emulator.key(Canvas.DOWN);
        Emulator.key(Canvas.FIRE);
        Emulator.key(Canvas.UP);
        Emulator.play(0);
        // With the best at 2, a hit makes 3 and sets newBest, and the miss then spends the last
        // life and locks the game.
        game.firstScore = 2;
        game.score = 2;
        game.lives = 1;
        Emulator.round(true);
        assertTrue(game.newBest);
        Emulator.round(false);
        assertTrue(game.locked);
        int[] over = Emulator.shot();
        assertEquals(0, Emulator.pixel(120, 40));
        assertEquals("3", Emulator.bestScore(1));
        boolean text = false;
        // These indices cover rows 100 to 114, where some white pixel must appear.
        for (int i = 100 * 240; i < 115 * 240; i++) {
            text |= (over[i] & 0xFFFFFF) == 0xFFFFFF;
        }
        assertTrue(text);

        Emulator.key(Canvas.FIRE);
        assertFalse(game.locked);
        assertEquals(0, game.score);
        assertEquals(5, game.lives);

        game.score = 5;
        game.lives = 1;
        Emulator.round(false);
        assertTrue(game.locked);
        Emulator.shot();
        assertEquals("5", Emulator.bestScore(1));
        Emulator.tap(120, 100);
        assertFalse(game.locked);
        assertEquals(5, game.lives);
    }

    @Test
    public void bestScoresAreSavedInOrderAndReadBackByANewGame() throws Exception {
        RecordStoreHelper helper = new RecordStoreHelper();
        helper.openStore("New");
        assertEquals(0, helper.readRecords().size());
        helper.closeStore();

        game.firstScore = 4;
        game.secondScore = 7;
        game.thirdScore = 9;
        // POUND saves the three scores as records 1 to 3 in order, and a game built with no MIDlet
        // reads them back.
        Emulator.press(Canvas.KEY_POUND);
        RecordStore store = RecordStore.openRecordStore("BestScore", false);
        assertEquals(3, store.getNumRecords());
        store.closeRecordStore();
        assertEquals("4", Emulator.bestScore(1));
        assertEquals("7", Emulator.bestScore(2));
        assertEquals("9", Emulator.bestScore(3));

        DustbinGame created = new DustbinGame(null);
        assertEquals(4, created.firstScore);
        assertEquals(7, created.secondScore);
        assertEquals(9, created.thirdScore);
    }

    @Test
    public void aHitStartsTheMusicAndAMissTheEffects() throws Exception {
        // With musicPlayer cleared, a hit must create and start a player by the frame that sets
        // hitSoundPlayed.
        game.musicPlayer = null;
        Emulator.aimAndThrow(true);
        for (int i = 0; i < 100 && game.hitSoundPlayed == 0; i++) {
            Emulator.frames(1);
        }
        assertEquals(Player.STARTED, game.musicPlayer.getState());
        Emulator.frames(30);

        Emulator.aimAndThrow(false);
        for (int i = 0; i < 100 && game.missSoundPlayed == 0; i++) {
            Emulator.frames(1);
        }
        assertEquals(Player.STARTED, game.sfxPlayer.getState());
    }
}
