package factory;

import kotlin.jvm.functions.Function0;
import plugin.rustore.RuStorePushCodec;

/** Builds a lazily created value: 17 the RuStorePush host API codec, 18 the callbacks codec. */
public final class ValueFactory implements Function0<Object> {
    public final int kind;

    public ValueFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 17:
                return RuStorePushCodec.primary;
            default:
                return RuStorePushCodec.secondary;
        }
    }
}
