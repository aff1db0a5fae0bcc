/*
 * Registers a single Tagged binding, number 1 with EncoderStrategy.DEFAULT, at class
 * initialization. It exposes one ObjectEncoder through INSTANCE whose encode always throws.
 */
package app.pigeon;

import app.schema.ChannelMessage;
import app.schema.ObjectEncoder;
import encoding.Bindings;

public final class CodecRegistryM implements ObjectEncoder {
    public static final CodecRegistryM INSTANCE = new CodecRegistryM();

    static {
        EncoderStrategy objectStrategy = EncoderStrategy.DEFAULT;
        Bindings.register(Bindings.bind(Tagged.class, new Binding(1, objectStrategy)));
    }

    /**
     * A null target casts output, then throw null raises NullPointerException.
     */
    @Override
    public final void encode(Object target, Object output) {
        // Only null can arrive here; any other value has the wrong type.
        if (target == null) {
            ChannelMessage message = (ChannelMessage) output;
            throw null;
        }

        throw new ClassCastException();
    }
}
