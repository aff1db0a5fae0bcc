/*
 * This singleton encoder registers descriptors for tags 1 to 6 with Bindings when the class
 * initializes, all with NumberEncoding.DEFAULT. Its method a writes nothing: a null value leads to
 * throw null once context has been cast to ObjectEncoderContext, and any non-null value leads to
 * ClassCastException.
 */
package app.core;

import encoding.Bindings;

public final class ExtendedEncoderRegistry implements ae.ObjectEncoder {
    /**
     * INSTANCE is created before the static block runs, but both happen during the same class
     * initialization, so the tags are registered by the time INSTANCE can be read from outside.
     */
    public static final ExtendedEncoderRegistry INSTANCE = new ExtendedEncoderRegistry();

    // Field descriptors for protobuf tags 1 to 6.
    static {
        // Tags are registered in ascending order, one call per tag.
        Bindings.register(Bindings.describe(ProtoField.class, new ProtoFieldTag(1, NumberEncoding.DEFAULT)));
        Bindings.register(Bindings.describe(ProtoField.class, new ProtoFieldTag(2, NumberEncoding.DEFAULT)));
        Bindings.register(Bindings.describe(ProtoField.class, new ProtoFieldTag(3, NumberEncoding.DEFAULT)));
        Bindings.register(Bindings.describe(ProtoField.class, new ProtoFieldTag(4, NumberEncoding.DEFAULT)));
        Bindings.register(Bindings.describe(ProtoField.class, new ProtoFieldTag(5, NumberEncoding.DEFAULT)));
        Bindings.register(Bindings.describe(ProtoField.class, new ProtoFieldTag(6, NumberEncoding.DEFAULT)));
    }

    @Override
    public final void a(Object value, Object context) {
        if (value == null) {
            ae.ObjectEncoderContext encoderContext = (ae.ObjectEncoderContext) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
