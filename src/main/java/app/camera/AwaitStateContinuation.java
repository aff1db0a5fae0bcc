/*
 * Carries a suspended CameraStateMonitor.awaitState call; resuming stores the value in payload,
 * sets bit 31 of stateFlags and re-enters the static awaitState with the owner monitor and this
 * frame.
 */
package app.camera;

import continuation.BaseContinuation;

public final class AwaitStateContinuation extends BaseContinuation {
    public final CameraStateMonitor owner;
    public Object payload;
    public int stateFlags;

    public AwaitStateContinuation(CameraStateMonitor monitor, BaseContinuation completion) {
        super(completion);
        this.owner = monitor;
    }

    @Override
    public final Object continueWith(Object obj) {
        this.payload = obj;
        this.stateFlags |= 0x80000000;
        return CameraStateMonitor.awaitState(this.owner, this);
    }
}
