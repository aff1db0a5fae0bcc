/*
 * Registers five MetricTag descriptions, numbered 1 to 5 under ScopeKind.DEFAULT, when the class
 * is initialized. accept never returns normally: a null value throws a NullPointerException via
 * throw null, and any other value throws a ClassCastException.
 */
package app.core;

import app.binding.Bindings;
import app.schema.ChannelMessage;
import app.schema.ObjectEncoder;

public final class QuintupleBindings implements ObjectEncoder {
    static {
        // These run once, at class initialization, before INSTANCE is assigned.
        Bindings.register(Bindings.describe(MetricTag.class, new Registration(1, ScopeKind.DEFAULT)));
        Bindings.register(Bindings.describe(MetricTag.class, new Registration(2, ScopeKind.DEFAULT)));
        Bindings.register(Bindings.describe(MetricTag.class, new Registration(3, ScopeKind.DEFAULT)));
        Bindings.register(Bindings.describe(MetricTag.class, new Registration(4, ScopeKind.DEFAULT)));
        Bindings.register(Bindings.describe(MetricTag.class, new Registration(5, ScopeKind.DEFAULT)));
    }

    public static final QuintupleBindings INSTANCE = new QuintupleBindings();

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
