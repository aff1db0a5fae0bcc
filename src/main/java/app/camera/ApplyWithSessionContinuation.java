/*
 * Keeps the state of a suspended applyWithSession call on its controller: the resumed value, a
 * closeable, an index and flag bits, all handed back to that method when it resumes.
 */
package app.camera;

import continuation.BaseContinuation;

public final class ApplyWithSessionContinuation extends BaseContinuation {
    public AutoCloseable closeable;
    public final CameraSessionController owner;
    public Object result;
    public int resultIndex;
    public int stateFlags;

    public ApplyWithSessionContinuation(CameraSessionController controller, BaseContinuation completion) {
        super(completion);
        this.owner = controller;
    }

    @Override
    public final Object continueWith(Object obj) {
        this.result = obj;
        // Sets bit 31 before re-entering with this frame.
        this.stateFlags |= 0x80000000;
        return this.owner.applyWithSession(0, this);
    }
}
