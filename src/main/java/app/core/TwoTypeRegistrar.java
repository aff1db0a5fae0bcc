/*
 * Exposes one shared ObjectEncoder instance. During class initialization it builds field-property
 * descriptors for DataType with tags 1 and 2, using the default value format.
 */
package app.core;

import app.schema.ObjectEncoder;
import app.schema.ChannelMessage;
import helpers.Bindings;

public final class TwoTypeRegistrar implements ObjectEncoder {


    /**
     * This field is set before the static block below runs, because static initializers follow
     * textual order.
     */
    public static final TwoTypeRegistrar INSTANCE = new TwoTypeRegistrar();

    // Field properties for tags 1 and 2.
    static {
        Bindings.wrap(Bindings.propertyOf(DataType.class, new ProtoFieldInfo(1, ValueFormat.DEFAULT)));
        Bindings.wrap(Bindings.propertyOf(DataType.class, new ProtoFieldInfo(2, ValueFormat.DEFAULT)));
    }

    @Override
    public final void handle(final Object obj, final Object context) {
        if (obj == null) {
            final ChannelMessage channelMessage = (ChannelMessage) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
