/*
 * Registers five MetricTag bindings, numbered 1 through 5 and all with ScopeKind.DEFAULT, from its
 * static initializer. They are added once, when the class is initialized, for example on first
 * access to INSTANCE. encode never returns normally.
 */
package app.core;

import app.binding.Bindings;
import app.schema.ChannelMessage;
import app.schema.ObjectEncoder;

public final class FiveEntryRegistrar implements ObjectEncoder {
    public static final FiveEntryRegistrar INSTANCE = new FiveEntryRegistrar();

    static {
        Class<MetricTag> tagClass = MetricTag.class;
        ScopeKind scope = ScopeKind.DEFAULT;
        Bindings.register(Bindings.bind(tagClass, new Registration(1, scope)));
        tagClass = MetricTag.class;
        scope = ScopeKind.DEFAULT;
        Bindings.register(Bindings.bind(tagClass, new Registration(2, scope)));
        tagClass = MetricTag.class;
        scope = ScopeKind.DEFAULT;
        Bindings.register(Bindings.bind(tagClass, new Registration(3, scope)));
        tagClass = MetricTag.class;
        scope = ScopeKind.DEFAULT;
        Bindings.register(Bindings.bind(tagClass, new Registration(4, scope)));
        tagClass = MetricTag.class;
        scope = ScopeKind.DEFAULT;
        Bindings.register(Bindings.bind(tagClass, new Registration(5, scope)));
    }

    @Override
    public final void encode(Object obj, Object context) {
        if (obj == null) {
            // The cast runs first, so a context that is not a ChannelMessage throws
            // ClassCastException. Otherwise throw null raises NullPointerException, and a non-null
            // obj gets ClassCastException.
            ChannelMessage message = (ChannelMessage) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
