package app.dispatch3;

/** Stand-in for the camera-pipe session state: whether its operating mode is known. */
public final class ModeState {
    public final boolean ready;

    public ModeState(boolean ready) {
        this.ready = ready;
    }

    public boolean isReady() {
        return ready;
    }
}
