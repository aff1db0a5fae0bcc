/*
 * Registers three MetricTag descriptions, numbered 1 to 3 under ScopeKind.DEFAULT, when the class
 * is initialized, before INSTANCE is set. accept never returns normally: a null value throws a
 * NullPointerException via throw null, any other value a ClassCastException.
 */
package app.core;

import app.binding.Bindings;
import app.schema.ChannelMessage;
import app.schema.ObjectEncoder;

public final class TripleBindingsAlt implements ObjectEncoder {
    static {
        Bindings.register(Bindings.describe(MetricTag.class, new Registration(1, ScopeKind.DEFAULT)));
        Bindings.register(Bindings.describe(MetricTag.class, new Registration(2, ScopeKind.DEFAULT)));
        Bindings.register(Bindings.describe(MetricTag.class, new Registration(3, ScopeKind.DEFAULT)));
    }

    public static final TripleBindingsAlt INSTANCE = new TripleBindingsAlt();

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
