/*
 * Exposes one shared ObjectEncoder instance. During class initialization it builds DataType
 * field-property descriptors for tags 1, 2 and 3, each in the default value format.
 */
package app.core;

import app.schema.ObjectEncoder;
import app.schema.ChannelMessage;
import helpers.Bindings;

public final class ThreeTypeRegistrar implements ObjectEncoder {

    /**
     * This field is set during class initialization, ahead of the static block below, which
     * follows textual order.
     */
    public static final ThreeTypeRegistrar INSTANCE = new ThreeTypeRegistrar();

    // Field properties for tags 1 to 3.
    static {
        Bindings.wrap(Bindings.propertyOf(DataType.class, new ProtoFieldInfo(1, ValueFormat.DEFAULT)));
        Bindings.wrap(Bindings.propertyOf(DataType.class, new ProtoFieldInfo(2, ValueFormat.DEFAULT)));
        Bindings.wrap(Bindings.propertyOf(DataType.class, new ProtoFieldInfo(3, ValueFormat.DEFAULT)));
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
