/*
 * Registers two MetricTag bindings, numbered 1 and 2 and both with ScopeKind.DEFAULT, during
 * static initialization. encode never completes normally.
 */
package app.core;

import app.binding.Bindings;
import app.schema.ChannelMessage;
import app.schema.ObjectEncoder;

public final class TwoEntryRegistrar implements ObjectEncoder {
    public static final TwoEntryRegistrar INSTANCE = new TwoEntryRegistrar();

    static {
        Class<MetricTag> tagClass = MetricTag.class;
        ScopeKind scope = ScopeKind.DEFAULT;
        Bindings.register(Bindings.bind(tagClass, new Registration(1, scope)));
        tagClass = MetricTag.class;
        scope = ScopeKind.DEFAULT;
        Bindings.register(Bindings.bind(tagClass, new Registration(2, scope)));
    }

    @Override
    public final void encode(Object obj, Object context) {
        if (obj == null) {
            // The cast can throw ClassCastException first; if it succeeds, throw null raises
            // NullPointerException.
            ChannelMessage message = (ChannelMessage) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
