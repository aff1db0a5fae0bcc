/*
 * Exposes one shared ObjectEncoder instance. While the class initializes, it builds DataType
 * field-property descriptors for tags 1 and 2 with the default value format.
 */
package app.core;

import app.schema.ObjectEncoder;
import app.schema.ChannelMessage;
import helpers.Bindings;

public final class SecondTwoTypeRegistrar implements ObjectEncoder {

    /**
     * This field is set before the static block below, since static initializers run in textual
     * order.
     */
    public static final SecondTwoTypeRegistrar INSTANCE = new SecondTwoTypeRegistrar();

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
