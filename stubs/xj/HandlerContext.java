// Stand-in for kotlinx-coroutines-android's HandlerContext: a dispatcher that posts to a Handler (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package xj;

import kotlin.coroutines.CoroutineContext;

public final class HandlerContext extends kotlinx.coroutines.CoroutineDispatcher {
  public final android.os.Handler handler;

  public HandlerContext(android.os.Handler handler) {
    this.handler = handler;
  }

  @Override
  public void dispatch(CoroutineContext context, Runnable block) {
    handler.post(block);
  }
}
