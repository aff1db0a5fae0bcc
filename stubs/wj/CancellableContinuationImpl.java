// Stand-in for kotlinx.coroutines' CancellableContinuationImpl (kind 23: D resumes it undispatched on a dispatcher), under the shrunk build's name (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package wj;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineDispatcher;

public final class l_2 {
  public final CancellableContinuation<kotlin.Unit> continuation;

  public l_2(CancellableContinuation<kotlin.Unit> continuation) {
    this.continuation = continuation;
  }

  public void D(CoroutineDispatcher dispatcher) {
    continuation.resumeUndispatched(dispatcher, kotlin.Unit.INSTANCE);
  }
}
