/*
 * Exposes one shared ObjectEncoder instance. During class initialization it builds field-property
 * descriptors for DataType with tags 1 through 8, each using the default value format. The
 * descriptors are built once per class load.
 */
package app.core;

import app.schema.ObjectEncoder;
import app.schema.ChannelMessage;
import helpers.Bindings;

public final class EightTypeRegistrar implements ObjectEncoder {



    /**
     * This field is assigned during class initialization, before the static block below runs,
     * because static initializers execute in textual order.
     */
    public static final EightTypeRegistrar INSTANCE = new EightTypeRegistrar();

    // Field properties for tags 1 to 8.
    static {
        Bindings.wrap(Bindings.propertyOf(DataType.class, new ProtoFieldInfo(1, ValueFormat.DEFAULT)));
        Bindings.wrap(Bindings.propertyOf(DataType.class, new ProtoFieldInfo(2, ValueFormat.DEFAULT)));
        Bindings.wrap(Bindings.propertyOf(DataType.class, new ProtoFieldInfo(3, ValueFormat.DEFAULT)));
        Bindings.wrap(Bindings.propertyOf(DataType.class, new ProtoFieldInfo(4, ValueFormat.DEFAULT)));
        Bindings.wrap(Bindings.propertyOf(DataType.class, new ProtoFieldInfo(5, ValueFormat.DEFAULT)));
        Bindings.wrap(Bindings.propertyOf(DataType.class, new ProtoFieldInfo(6, ValueFormat.DEFAULT)));
        Bindings.wrap(Bindings.propertyOf(DataType.class, new ProtoFieldInfo(7, ValueFormat.DEFAULT)));
        Bindings.wrap(Bindings.propertyOf(DataType.class, new ProtoFieldInfo(8, ValueFormat.DEFAULT)));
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
