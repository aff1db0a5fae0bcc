/*
 * Registers Tagged bindings 1 to 3 with EncoderStrategy.DEFAULT once as the class initializes. It
 * exposes one ObjectEncoder through INSTANCE whose encode never returns normally.
 */
package app.pigeon;

import app.schema.ChannelMessage;
import app.schema.ObjectEncoder;
import encoding.Bindings;

public final class CodecRegistryH implements ObjectEncoder {
    /**
     * Created before the static block, which follows it in source order.
     */
    public static final CodecRegistryH INSTANCE = new CodecRegistryH();

    static {
        EncoderStrategy objectStrategy = EncoderStrategy.DEFAULT;
        Bindings.register(Bindings.bind(Tagged.class, new Binding(1, objectStrategy)));
        EncoderStrategy objectStrategy_0 = EncoderStrategy.DEFAULT;
        Bindings.register(Bindings.bind(Tagged.class, new Binding(2, objectStrategy_0)));
        EncoderStrategy objectStrategy_1 = EncoderStrategy.DEFAULT;
        Bindings.register(Bindings.bind(Tagged.class, new Binding(3, objectStrategy_1)));
    }

    /**
     * For a null target, output is cast to ChannelMessage, then throw null raises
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
