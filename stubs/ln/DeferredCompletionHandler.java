// Stand-in for a merged completion handler (no registry serves it): kind 3 hands a
// kotlinx Deferred's outcome to a CallbackToFutureAdapter completer (its value, cancellation or failure).
package ln;

import java.util.concurrent.CancellationException;
import kotlin.Unit;

public final class DeferredCompletionHandler implements kotlin.jvm.functions.Function1<Throwable, Unit> {
  public final int kind;
  public final s1.Completer completer;
  public final kotlinx.coroutines.Deferred<?> deferred;

  public DeferredCompletionHandler(int kind, s1.Completer completer, kotlinx.coroutines.Deferred<?> deferred) {
    this.kind = kind;
    this.completer = completer;
    this.deferred = deferred;
  }

  @Override
  public Unit invoke(Throwable error) {
    if (error == null) {
      completer.a(deferred.getCompleted());
    } else if (error instanceof CancellationException) {
      completer.d();
    } else {
      completer.c(error);
    }
    return Unit.INSTANCE;
  }
}
