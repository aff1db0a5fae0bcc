/*
 * Exposes one shared ObjectEncoder instance. During class initialization it creates field-property
 * descriptors for DataType with tags 1 through 7, all in the default value format. This setup runs
 * once, when the class is first initialized.
 */
package app.core;

import app.schema.ObjectEncoder;
import app.schema.ChannelMessage;
import helpers.Bindings;

public final class SevenTypeRegistrar implements ObjectEncoder {

    /**
     * This field is assigned before the static block below executes, because static initializers
     * run top to bottom.
     */
    public static final SevenTypeRegistrar INSTANCE = new SevenTypeRegistrar();

    // Field properties for tags 1 to 7.
    static {
        Bindings.wrap(Bindings.propertyOf(DataType.class, new ProtoFieldInfo(1, ValueFormat.DEFAULT)));
        Bindings.wrap(Bindings.propertyOf(DataType.class, new ProtoFieldInfo(2, ValueFormat.DEFAULT)));
        Bindings.wrap(Bindings.propertyOf(DataType.class, new ProtoFieldInfo(3, ValueFormat.DEFAULT)));
        Bindings.wrap(Bindings.propertyOf(DataType.class, new ProtoFieldInfo(4, ValueFormat.DEFAULT)));
        Bindings.wrap(Bindings.propertyOf(DataType.class, new ProtoFieldInfo(5, ValueFormat.DEFAULT)));
        Bindings.wrap(Bindings.propertyOf(DataType.class, new ProtoFieldInfo(6, ValueFormat.DEFAULT)));
        Bindings.wrap(Bindings.propertyOf(DataType.class, new ProtoFieldInfo(7, ValueFormat.DEFAULT)));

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
