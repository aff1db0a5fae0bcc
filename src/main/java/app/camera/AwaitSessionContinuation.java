/*
 * Carries a suspended awaitSession call on its controller; resuming stores the value in payload,
 * sets bit 31 of stateFlags and calls awaitSession again with this same object as its frame.
 */
package app.camera;

import continuation.BaseContinuation;

public final class AwaitSessionContinuation extends BaseContinuation {
    public final CameraSessionController owner;
    public Object payload;
    public int stateFlags;

    public AwaitSessionContinuation(CameraSessionController controller, BaseContinuation completion) {
        super(completion);
        this.owner = controller;
    }

    @Override
    public final Object continueWith(Object obj) {
        this.payload = obj;
        this.stateFlags |= 0x80000000;
        return this.owner.awaitSession(0, this);
    }
}
