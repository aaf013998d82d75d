import java.lang.reflect.Field;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts EMidlet once in MicroEmulator's headless mode and drives its game.
 */
final class Emulator {

    /**
     * Shared by every test in the JVM, so the emulator starts once and later tests find the game
     * wherever the earlier ones left it.
     */
    static DustbinGame game;

    /** A seed whose first float is under 0.005: almost no wind in the round that it starts. */
    static final long CALM = 5152;

    static Image frame;

    static DustbinGame start() throws Exception {
        if (game == null) {
            // The canvas is fetched by polling, up to 100 × 50 ms = 5 s. If it never appears, game
            // stays null and the next call throws.
            Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "240", "320", "EMidlet"});
            for (int i = 0; i < 100 && game == null; i++) {
                Thread.sleep(50);
                game = (DustbinGame) Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent();
            }
            // The off-screen frame matches the 240 × 320 device, so shot() and pixel() read the
            // same coordinates the game draws to.
            frame = Image.createImage(240, 320);
        }
        return game;
    }

    /** Starts the game and chooses the first language; the logo and the title lead to the menu. */
    static DustbinGame menu() throws Exception {
        start();
        // Screen 8 is the language menu, and FIRE takes its first entry. Any screen other than the
        // menu (6) is left with #.
        if (game.screen == 8) {
            key(Canvas.FIRE);
        } else if (game.screen != 6) {
            press(Canvas.KEY_POUND);
        }
        waitFor(6);
        shot();
        // An earlier test may have left the cursor elsewhere, so it is reset to the first entry.
        game.selectedMenu = 0;
        return game;
    }

    /**
     * Polls for up to 5 s and fails with the screen actually reached.
     */
    static void waitFor(int screen) throws InterruptedException {
        for (int i = 0; i < 100 && game.screen != screen; i++) {
            Thread.sleep(50);
        }
        if (game.screen != screen) {
            throw new AssertionError("screen " + game.screen + ", not " + screen);
        }
    }

    static void key(int gameAction) {
        press(game.getKeyCode(gameAction));
    }

    static void press(int keyCode) {
        game.keyPressed(keyCode);
        // Repainting at once lets the caller read state and pixels that already show the key.
        game.serviceRepaints();
    }

    static void tap(int x, int y) {
        game.pointerPressed(x, y);
        game.serviceRepaints();
    }

    /** Draws the current screen into the frame and returns its pixels. */
    static int[] shot() {
        game.serviceRepaints();
        game.paint(frame.getGraphics());
        int[] rgb = new int[240 * 320];
        frame.getRGB(rgb, 0, 240, 0, 0, 240, 320);
        return rgb;
    }

    /** The colour at x, y of the last frame drawn. */
    static int pixel(int x, int y) {
        int[] rgb = new int[1];
        frame.getRGB(rgb, 0, 1, x, y, 1, 1);
        // The alpha byte is masked off so colours compare as 0xRRGGBB.
        return rgb[0] & 0xFFFFFF;
    }

    /** Waits until the MIDlet has been destroyed and the emulator's launcher is back. */
    static void waitForExit() throws InterruptedException {
        for (int i = 0; i < 100 && MIDletBridge.getCurrentMIDlet() instanceof EMidlet; i++) {
            Thread.sleep(50);
        }
        if (MIDletBridge.getCurrentMIDlet() instanceof EMidlet) {
            throw new AssertionError("the MIDlet was not destroyed");
        }
    }

    /** Starts a game at a level from the menu, with its timer stopped so that the test draws each frame. */
    static void play(int difficulty) throws Exception {
        key(Canvas.FIRE);
        for (int i = 0; i < difficulty; i++) {
            key(Canvas.DOWN);
        }
        key(Canvas.FIRE);
        // With the timer stopped, only frames() advances the game. The pause and repaint let the
        // screen settle first.
        game.stopTimer();
        Thread.sleep(50);
        game.serviceRepaints();
    }

    static void frames(int count) {
        for (int i = 0; i < count; i++) {
            game.drawGame(frame.getGraphics());
        }
    }

    /** Throws in a fresh round with little wind, the arrow upright for a hit or flat for a miss. */
    static void aimAndThrow(boolean hit) throws Exception {
        set("random", new Random(CALM));
        game.newRound();
        // The arrow turns 5° a frame from 0, so 18 frames give 18 × 5 = 90°, upright. 0 frames
        // leaves it flat.
        frames(hit ? 18 : 0);
        press(Canvas.KEY_NUM5);
    }

    /** Plays one round through to its reset. */
    static void round(boolean hit) throws Exception {
        aimAndThrow(hit);
        // holdTicks returns to 0 when the round resets, with the wait capped at 100 frames.
        for (int i = 0; i < 100 && game.holdTicks != 0; i++) {
            frames(1);
        }
    }

    /** A record of the game's best-score store. */
    static String bestScore(int recordId) throws Exception {
        // false means the store is never created here, so this throws if the game has not saved
        // yet. Record IDs start at 1.
        RecordStore store = RecordStore.openRecordStore("BestScore", false);
        String record = new String(store.getRecord(recordId));
        store.closeRecordStore();
        return record;
    }

    static Object get(String name) throws Exception {
        return field(name).get(game);
    }

    static void set(String name, Object value) throws Exception {
        field(name).set(game, value);
    }

    private static Field field(String name) throws Exception {
        // Looks in DustbinGame first, then its superclasses, and gives up at MainCanvas so private
        // fields of either can be set.
        for (Class c = DustbinGame.class;; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                if (c == MainCanvas.class) {
                    throw e;
                }
            }
        }
    }
}
