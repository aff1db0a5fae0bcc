/*
 * Registers one MetricTag description, number 1 under ScopeKind.DEFAULT, at class initialization.
 * accept never returns: null throws a NullPointerException via throw null, anything else a
 * ClassCastException.
 */
package app.core;

import app.binding.Bindings;
import app.schema.ChannelMessage;
import app.schema.ObjectEncoder;

public final class SingleBindingAlt implements ObjectEncoder {
    static {
        Bindings.register(Bindings.describe(MetricTag.class, new Registration(1, ScopeKind.DEFAULT)));
    }

    public static final SingleBindingAlt INSTANCE = new SingleBindingAlt();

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
