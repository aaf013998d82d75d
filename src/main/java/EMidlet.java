import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet that the phone starts: it creates the game and shows it.
 */
public final class EMidlet extends MIDlet {

    private DustbinGame game;

    public void startApp() {
        if (game == null) {
            game = new DustbinGame(this);
        }
        Display.getDisplay(this).setCurrent(game);
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
    }
}
