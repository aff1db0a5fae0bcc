package app.modes;

/** Stand-in for a camera-pipe graph token that a camera's mode is resolved for. */
public final class Token {
    public final String cameraId;

    public Token(String cameraId) {
        this.cameraId = cameraId;
    }

    @Override
    public String toString() {
        return "Token(" + cameraId + ")";
    }
}
