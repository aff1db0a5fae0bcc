// Kotlin's kotlin.coroutines.jvm.internal.ContinuationImpl under the name the build gives it: a
// compiled suspend function's continuation, resumed through invokeSuspend, which some files name
// continueWith.
package continuation;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class BaseContinuation extends ContinuationImpl {
  public BaseContinuation(Continuation<Object> completion) {
    super(completion);
  }

  @Override
  protected Object invokeSuspend(Object result) {
    return continueWith(result);
  }

  public Object continueWith(Object result) {
    throw new UnsupportedOperationException("continueWith");
  }
}
