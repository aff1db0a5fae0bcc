/*
 * Registers three MetricTag bindings, numbered 1 through 3 and all with ScopeKind.DEFAULT, in its
 * static initializer, so they are added once per class initialization. encode never returns
 * normally.
 */
package app.core;

import app.binding.Bindings;
import app.schema.ChannelMessage;
import app.schema.ObjectEncoder;

public final class ThreeEntryRegistrar implements ObjectEncoder {
    public static final ThreeEntryRegistrar INSTANCE = new ThreeEntryRegistrar();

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
    }

    @Override
    public final void encode(Object obj, Object context) {
        if (obj == null) {
            // This cast throws ClassCastException for a context that is not a ChannelMessage;
            // otherwise throw null raises NullPointerException.
            ChannelMessage message = (ChannelMessage) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
