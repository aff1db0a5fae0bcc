package lazy;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/** Kotlin's synchronized lazy under the name the SDK's holders use. */
public final class LazyValue implements Lazy<Object> {
    private final Lazy<Object> lazy;

    public LazyValue(Function0<?> initializer) {
        this.lazy = LazyKt.lazy((Function0<Object>) initializer);
    }

    @Override
    public Object getValue() {
        return lazy.getValue();
    }

    /** The value, made on the first call (firebase-components' Lazy.get). */
    public Object get() {
        return getValue();
    }

    @Override
    public boolean isInitialized() {
        return lazy.isInitialized();
    }
}
