/*
 * Exposes one shared ObjectEncoder instance. When the class initializes, it creates field-property
 * descriptors for DataType with tags 1 and 2 in the default value format.
 */
package app.core;

import app.schema.ObjectEncoder;
import app.schema.ChannelMessage;
import helpers.Bindings;

public final class TwoTypeRegistrarAlt implements ObjectEncoder {


    /**
     * This field is assigned during class initialization, ahead of the static block below.
     */
    public static final TwoTypeRegistrarAlt INSTANCE = new TwoTypeRegistrarAlt();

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
