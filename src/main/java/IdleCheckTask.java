import java.util.TimerTask;

final class IdleCheckTask extends TimerTask {

    private final DustbinGame monitor;

    IdleCheckTask(DustbinGame game) {
        monitor = game;
    }

    // Counts a tick only while the game runs and its state field is zero.
    public final void run() {
        if (!monitor.paused && monitor.screen == 0) {
            monitor.pendingRedraw++;
        }
    }
}
