/*
 * Carries a suspended CameraSessionController.runWithTimeout call, keeping a closeable, a flag, a
 * long and the resumed value; resuming sets bit 31 of stateFlags and re-enters the static
 * runWithTimeout with 0L, false and this frame.
 */
package app.camera;

import continuation.BaseContinuation;

public final class RunWithTimeoutContinuation extends BaseContinuation {
    public AutoCloseable closeable;
    public boolean resultFlag;
    public long resultLong;
    public final CameraSessionController owner;
    public Object result;
    public int stateFlags;

    public RunWithTimeoutContinuation(CameraSessionController controller, BaseContinuation completion) {
        super(completion);
        this.owner = controller;
    }

    @Override
    public final Object continueWith(Object obj) {
        this.result = obj;
        this.stateFlags |= 0x80000000;
        return CameraSessionController.runWithTimeout(this.owner, 0L, false, this);
    }
}
