package app.camera;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Keeps the state that awaitSession needs when it is resumed after a suspension.
 */
public final class AwaitSessionContinuation extends ContinuationImpl {
    public final CameraSessionController owner;
    public Object payload;
    public int stateFlags;

    public AwaitSessionContinuation(CameraSessionController controller, Continuation completion) {
        super(completion);
        this.owner = controller;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.payload = obj;
        // Sets the top bit before re-entering awaitSession with the resumed value.
        this.stateFlags |= 0x80000000;
        return this.owner.awaitSession(0, this);
    }
}
