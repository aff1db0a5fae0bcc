package app.camera;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Keeps the state that CameraStateMonitor.awaitState needs when it is resumed.
 */
public final class AwaitStateContinuation extends ContinuationImpl {
    public final CameraStateMonitor owner;
    public Object payload;
    public int stateFlags;

    public AwaitStateContinuation(CameraStateMonitor monitor, Continuation completion) {
        super(completion);
        this.owner = monitor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.payload = obj;
        // Sets the top bit before re-entering awaitState for the owning monitor.
        this.stateFlags |= 0x80000000;
        return CameraStateMonitor.awaitState(this.owner, this);
    }
}
