package capture;

import android.hardware.camera2.CameraCaptureSession;

/** Stand-in for CameraX's camera2 capture-callback executor wrapper: the capture callback it forwards to. */
public final class ChannelError {
    public final CameraCaptureSession.CaptureCallback callback;

    public ChannelError(CameraCaptureSession.CaptureCallback callback) {
        this.callback = callback;
    }
}
