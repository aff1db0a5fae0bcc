/*
 * Registers two MetricTag descriptions, numbered 1 and 2 under ScopeKind.DEFAULT, when the class
 * is initialized. accept never returns: a null value throws a NullPointerException via throw null,
 * any other value a ClassCastException.
 */
package app.core;

import app.binding.Bindings;
import app.schema.ChannelMessage;
import app.schema.ObjectEncoder;

public final class DoubleBindings implements ObjectEncoder {
    static {
        Bindings.register(Bindings.describe(MetricTag.class, new Registration(1, ScopeKind.DEFAULT)));
        Bindings.register(Bindings.describe(MetricTag.class, new Registration(2, ScopeKind.DEFAULT)));
    }

    public static final DoubleBindings INSTANCE = new DoubleBindings();

    @Override
    public final void accept(Object value, Object context) {
        ChannelMessage message;

        if(value == null) {
            message = (ChannelMessage)context;
            throw null;
        }

        throw new ClassCastException();
    }
}
