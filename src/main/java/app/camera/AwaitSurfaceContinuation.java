/*
 * Carries a suspended awaitSurface call on a SurfaceRequester, keeping a deferred surface, a long
 * and the resumed value; resuming sets bit 31 of stateFlags and calls awaitSurface again with 0L
 * and this frame.
 */
package app.camera;

import kotlinx.coroutines.CompletableDeferred;

import continuation.BaseContinuation;

public final class AwaitSurfaceContinuation extends BaseContinuation {
    public CompletableDeferred surface;
    public final SurfaceRequester owner;
    public long resultLong;
    public Object result;
    public int stateFlags;

    public AwaitSurfaceContinuation(SurfaceRequester requester, BaseContinuation completion) {
        super(completion);
        this.owner = requester;
    }

    @Override
    public final Object continueWith(Object obj) {
        this.result = obj;
        this.stateFlags |= 0x80000000;
        return this.owner.awaitSurface(0L, this);
    }
}
