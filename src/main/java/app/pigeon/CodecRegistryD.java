/*
 * Registers two Tagged bindings, numbered 1 and 2 with EncoderStrategy.DEFAULT, during class
 * initialization. It exposes one ObjectEncoder through INSTANCE whose encode always throws.
 */
package app.pigeon;

import app.schema.ChannelMessage;
import app.schema.ObjectEncoder;
import encoding.Bindings;

public final class CodecRegistryD implements ObjectEncoder {
    /**
     * Built before the static block below, which follows it in textual order.
     */
    public static final CodecRegistryD INSTANCE = new CodecRegistryD();

    static {
        EncoderStrategy objectStrategy = EncoderStrategy.DEFAULT;
        Bindings.register(Bindings.bind(Tagged.class, new Binding(1, objectStrategy)));
        EncoderStrategy objectStrategy_0 = EncoderStrategy.DEFAULT;
        Bindings.register(Bindings.bind(Tagged.class, new Binding(2, objectStrategy_0)));
    }

    /**
     * For a null target the cast of output comes first, then throw null raises
     * NullPointerException.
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
