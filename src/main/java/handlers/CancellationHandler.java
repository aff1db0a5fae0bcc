package handlers;

import java.util.concurrent.Future;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Merged cancellation lambda. Kind 4 (concurrent-futures' await) cancels the awaited future, without
 * interrupting it, when the waiting coroutine is cancelled.
 */
public final class CancellationHandler implements Function1<Throwable, Unit> {
    public final int kind;
    public final Future future;

    public CancellationHandler(int kind, Future future) {
        this.kind = kind;
        this.future = future;
    }

    @Override
    public Unit invoke(Throwable cause) {
        future.cancel(false);
        return Unit.INSTANCE;
    }
}
