// Kotlin's kotlin.coroutines.jvm.internal.ContinuationImpl under the name the build gives it: a
// compiled suspend function's continuation, resumed through invokeSuspend, which some files name
// continueWith.
package continuation;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class BaseContinuation extends ContinuationImpl {
  public BaseContinuation(Continuation<Object> completion) {
    super(completion);
  }

  public BaseContinuation(Continuation<Object> completion, CoroutineContext context) {
    super(completion, context);
  }

  @Override
  protected Object invokeSuspend(Object result) {
    return continueWith(result);
  }

  public Object continueWith(Object result) {
    throw new UnsupportedOperationException("continueWith");
  }
}
