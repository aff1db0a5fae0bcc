package app.camera;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Keeps the state, including the long and boolean results, that runWithTimeout needs when it is
 * resumed.
 */
public final class RunWithTimeoutContinuation extends ContinuationImpl {
    public AutoCloseable closeable;
    public boolean resultFlag;
    public long resultLong;
    public final CameraSessionController owner;
    public Object result;
    public int stateFlags;

    public RunWithTimeoutContinuation(CameraSessionController controller, Continuation completion) {
        super(completion);
        this.owner = controller;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit before re-entering runWithTimeout for the owning controller.
        this.stateFlags |= 0x80000000;
        return CameraSessionController.runWithTimeout(this.owner, 0L, false, this);
    }
}
