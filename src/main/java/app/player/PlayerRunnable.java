package app.player;

/**
 * A merged Runnable. Kind 22 is ObserverRenderer's notice that playback moves again after it had
 * stopped: the player sends Dart a fresh playback event.
 */
public final class PlayerRunnable implements Runnable {
    private final int kind;
    private final Object owner;

    public PlayerRunnable(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        if (kind == 22) {
            ((ObserverRenderer) owner).player.broadcastImmediatePlaybackEvent();
        }
    }
}
