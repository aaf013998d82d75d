import java.util.TimerTask;

/**
 * Each tick runs on the Timer's own thread, not the caller's.
 */
final class IdleCheckTask extends TimerTask {

    private final DustbinGame game;

    IdleCheckTask(DustbinGame game) {
        this.game = game;
    }

    // Counts a tick only while the game screen is shown and not paused.
    public final void run() {
        if (!game.paused && game.screen == 0) {
            game.pendingRedraw++;
        }
    }
}
