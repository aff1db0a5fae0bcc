/*
 * Carries a suspended runWithSession call on its controller, keeping a closeable, an index and the
 * resumed value; resuming sets bit 31 of stateFlags and calls runWithSession again with this
 * frame.
 */
package app.camera;

import continuation.BaseContinuation;

public final class RunWithSessionContinuation extends BaseContinuation {
    public AutoCloseable closeable;
    public final CameraSessionController owner;
    public Object result;
    public int resultIndex;
    public int stateFlags;

    public RunWithSessionContinuation(CameraSessionController controller, BaseContinuation completion) {
        super(completion);
        this.owner = controller;
    }

    @Override
    public final Object continueWith(Object obj) {
        this.result = obj;
        this.stateFlags |= 0x80000000;
        return this.owner.runWithSession(0, this);
    }
}
