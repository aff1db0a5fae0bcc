/*
 * Packages one camera capture callback, with its session, request, timestamp and frame number, as
 * a Runnable so it can be posted and run later, then forwards it to the callback held by the
 * ChannelError.
 */
package app.camera;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;

import capture.ChannelError;

public final class CaptureCallbackRunnable implements Runnable {
    public final ChannelError callback;
    /**
     * Timestamp and frame number pass through unchanged; note the constructor takes timestamp
     * before frameNumber, the same order the callbacks use.
     */
    public final long frameNumber;
    public final int kind;
    public final CameraCaptureSession session;
    public final CaptureRequest request;
    public final long timestamp;

    public CaptureCallbackRunnable(ChannelError channelError, CameraCaptureSession cameraCaptureSession, CaptureRequest captureRequest, long timestamp, long frameNumber, int kind) {
        this.kind = kind;
        this.callback = channelError;
        this.session = cameraCaptureSession;
        this.request = captureRequest;
        this.timestamp = timestamp;
        this.frameNumber = frameNumber;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int currentKind = this.kind;
        ChannelError channelError = this.callback;
        // Kind 0 forwards onCaptureStarted; every other kind value forwards onReadoutStarted, with
        // the same four arguments.
        switch (currentKind) {
            case 0:
                channelError.callback.onCaptureStarted(this.session, this.request, this.timestamp, this.frameNumber);
                return;
            default:
                channelError.callback.onReadoutStarted(this.session, this.request, this.timestamp, this.frameNumber);
                return;
        }
    }
}
