package app.dispatch3;

/** Stand-in for the camera-pipe session's operating mode (0 normal, 1 high speed, others custom). */
public final class ModeInfo {
    public final int kind;

    public ModeInfo(int kind) {
        this.kind = kind;
    }
}
