/*
 * Registers a single MetricTag binding, number 1 with ScopeKind.DEFAULT, once at class
 * initialization. encode never returns normally.
 */
package app.core;

import app.binding.Bindings;
import app.schema.ChannelMessage;
import app.schema.ObjectEncoder;

public final class OneEntryRegistrar implements ObjectEncoder {
    public static final OneEntryRegistrar INSTANCE = new OneEntryRegistrar();

    static {
        Class<MetricTag> tagClass = MetricTag.class;
        ScopeKind scope = ScopeKind.DEFAULT;
        Bindings.register(Bindings.bind(tagClass, new Registration(1, scope)));
    }

    @Override
    public final void encode(Object obj, Object context) {
        if (obj == null) {
            // A context that is not a ChannelMessage throws ClassCastException here first;
            // otherwise a NullPointerException follows.
            ChannelMessage message = (ChannelMessage) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
