package s7;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The result callback of an event sent to Dart; the outcome is not used. */
public final class ReplyCallback implements Function1<Object, Unit> {
    public final int kind;

    public ReplyCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object result) {
        return Unit.INSTANCE;
    }
}
