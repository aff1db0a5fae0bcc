/*
 * This singleton encoder registers field descriptors for tags 1 to 11 with Bindings during class
 * initialization, one registration per tag and all using NumberEncoding.DEFAULT. Its method a is
 * the encoding entry point, but it handles no value itself. A null value first casts context to
 * ObjectEncoderContext, so a context of another type fails with ClassCastException at that cast,
 * and then ends in throw null. Any non-null value throws ClassCastException directly.
 */
package app.core;

import encoding.Bindings;

public final class FullEncoderRegistry implements ae.ObjectEncoder {
    /**
     * Initializing the class, for example by first reading INSTANCE, runs the static block, so the
     * eleven registrations happen once per class loader.
     */
    public static final FullEncoderRegistry INSTANCE = new FullEncoderRegistry();

    // Field descriptors for protobuf tags 1 to 11.
    static {
        // Each describe call pairs ProtoField.class with a ProtoFieldTag carrying the tag number
        // and its number encoding.
        Bindings.register(Bindings.describe(ProtoField.class, new ProtoFieldTag(1, NumberEncoding.DEFAULT)));
        Bindings.register(Bindings.describe(ProtoField.class, new ProtoFieldTag(2, NumberEncoding.DEFAULT)));
        Bindings.register(Bindings.describe(ProtoField.class, new ProtoFieldTag(3, NumberEncoding.DEFAULT)));
        Bindings.register(Bindings.describe(ProtoField.class, new ProtoFieldTag(4, NumberEncoding.DEFAULT)));
        Bindings.register(Bindings.describe(ProtoField.class, new ProtoFieldTag(5, NumberEncoding.DEFAULT)));
        Bindings.register(Bindings.describe(ProtoField.class, new ProtoFieldTag(6, NumberEncoding.DEFAULT)));
        Bindings.register(Bindings.describe(ProtoField.class, new ProtoFieldTag(7, NumberEncoding.DEFAULT)));
        Bindings.register(Bindings.describe(ProtoField.class, new ProtoFieldTag(8, NumberEncoding.DEFAULT)));
        Bindings.register(Bindings.describe(ProtoField.class, new ProtoFieldTag(9, NumberEncoding.DEFAULT)));
        Bindings.register(Bindings.describe(ProtoField.class, new ProtoFieldTag(10, NumberEncoding.DEFAULT)));
        Bindings.register(Bindings.describe(ProtoField.class, new ProtoFieldTag(11, NumberEncoding.DEFAULT)));
    }

    @Override
    public final void a(Object value, Object context) {
        // The context cast runs only for a null value, so a wrong context type is noticed only
        // then.
        if (value == null) {
            ae.ObjectEncoderContext encoderContext = (ae.ObjectEncoderContext) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
