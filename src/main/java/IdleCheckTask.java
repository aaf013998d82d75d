import java.util.TimerTask;

final class IdleCheckTask extends TimerTask {

    private final DustbinGame monitor;

    IdleCheckTask(DustbinGame game) {
        monitor = game;
    }

    // Counts a tick only while the game runs and its state field is zero.
    public final void run() {
        if (!((DustbinScreen) monitor).isPaused && ((DustbinScreen) monitor).state == 0) {
            ((DustbinScreen) monitor).idleTicks++;
        }
    }
}
