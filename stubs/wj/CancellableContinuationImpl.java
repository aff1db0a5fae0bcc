// Stand-in for kotlinx.coroutines' CancellableContinuationImpl (kind 23: D resumes it undispatched on a dispatcher): only the members that app.dispatch3.DispatchRunnable uses.
package wj;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineDispatcher;

public final class CancellableContinuationImpl {
  public final CancellableContinuation<kotlin.Unit> continuation;

  public CancellableContinuationImpl(CancellableContinuation<kotlin.Unit> continuation) {
    this.continuation = continuation;
  }

  public void D(CoroutineDispatcher dispatcher) {
    continuation.resumeUndispatched(dispatcher, kotlin.Unit.INSTANCE);
  }
}
