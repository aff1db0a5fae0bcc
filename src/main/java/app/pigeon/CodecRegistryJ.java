/*
 * Registers six Tagged bindings, numbered 1 to 6, each with EncoderStrategy.DEFAULT, once when the
 * class initializes. It offers a single ObjectEncoder through INSTANCE whose encode method never
 * completes normally.
 */
package app.pigeon;

import app.schema.ChannelMessage;
import app.schema.ObjectEncoder;
import encoding.Bindings;

public final class CodecRegistryJ implements ObjectEncoder {
    /**
     * This field initializer runs before the static block, so INSTANCE exists before any of the
     * six bindings is registered.
     */
    public static final CodecRegistryJ INSTANCE = new CodecRegistryJ();

    static {
        // The numbers rise by one per register call, from 1 to 6, all bound to Tagged.class with
        // the same DEFAULT strategy.
        EncoderStrategy objectStrategy = EncoderStrategy.DEFAULT;
        Bindings.register(Bindings.bind(Tagged.class, new Binding(1, objectStrategy)));
        EncoderStrategy objectStrategy_0 = EncoderStrategy.DEFAULT;
        Bindings.register(Bindings.bind(Tagged.class, new Binding(2, objectStrategy_0)));
        EncoderStrategy objectStrategy_1 = EncoderStrategy.DEFAULT;
        Bindings.register(Bindings.bind(Tagged.class, new Binding(3, objectStrategy_1)));
        EncoderStrategy objectStrategy_2 = EncoderStrategy.DEFAULT;
        Bindings.register(Bindings.bind(Tagged.class, new Binding(4, objectStrategy_2)));
        EncoderStrategy objectStrategy_3 = EncoderStrategy.DEFAULT;
        Bindings.register(Bindings.bind(Tagged.class, new Binding(5, objectStrategy_3)));
        EncoderStrategy objectStrategy_4 = EncoderStrategy.DEFAULT;
        Bindings.register(Bindings.bind(Tagged.class, new Binding(6, objectStrategy_4)));
    }

    /**
     * With a null target, output is cast to ChannelMessage and throw null then raises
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
