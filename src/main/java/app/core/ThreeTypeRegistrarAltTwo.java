/*
 * Exposes one shared ObjectEncoder instance. While the class initializes, it creates DataType
 * field-property descriptors for tags 1 through 3 with the default value format.
 */
package app.core;

import app.schema.ObjectEncoder;
import app.schema.ChannelMessage;
import helpers.Bindings;

public final class ThreeTypeRegistrarAltTwo implements ObjectEncoder {

    /**
     * This field is initialized before the static block below, since static initializers execute
     * in the order written.
     */
    public static final ThreeTypeRegistrarAltTwo INSTANCE = new ThreeTypeRegistrarAltTwo();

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
