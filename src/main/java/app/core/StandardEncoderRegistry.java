/*
 * This singleton encoder registers descriptors for tags 1 to 3 with Bindings during class
 * initialization, all with NumberEncoding.DEFAULT. Its method a encodes no value: a null value
 * leads to throw null once context has been cast to ObjectEncoderContext, and any other value
 * leads to ClassCastException.
 */
package app.core;

import encoding.Bindings;

public final class StandardEncoderRegistry implements ae.ObjectEncoder {
    public static final StandardEncoderRegistry INSTANCE = new StandardEncoderRegistry();

    // Field descriptors for protobuf tags 1 to 3.
    static {
        Bindings.register(Bindings.describe(ProtoField.class, new ProtoFieldTag(1, NumberEncoding.DEFAULT)));
        Bindings.register(Bindings.describe(ProtoField.class, new ProtoFieldTag(2, NumberEncoding.DEFAULT)));
        Bindings.register(Bindings.describe(ProtoField.class, new ProtoFieldTag(3, NumberEncoding.DEFAULT)));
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
