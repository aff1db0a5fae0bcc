/*
 * This singleton encoder registers descriptors for tags 1 and 2 with Bindings during class
 * initialization. Its method a raises an exception for every input: throw null when the value is
 * null, ClassCastException otherwise.
 */
package app.core;

import encoding.Bindings;

public final class CompactEncoderRegistry implements ae.ObjectEncoder {
    public static final CompactEncoderRegistry INSTANCE = new CompactEncoderRegistry();

    // Field descriptors for protobuf tags 1 and 2.
    static {
        Bindings.register(Bindings.describe(ProtoField.class, new ProtoFieldTag(1, NumberEncoding.DEFAULT)));
        Bindings.register(Bindings.describe(ProtoField.class, new ProtoFieldTag(2, NumberEncoding.DEFAULT)));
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
