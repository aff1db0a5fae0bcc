// Stand-in for the merged supplier of ML Kit's transports: kind 0 a JSON transport, else protobuf.
package app.pigeon;

import events.EncodingName;
import factories.TransportFactory;
import kotlin.jvm.functions.Function0;
import providers.Provider;

public final class TransportSupplier implements Provider, Function0<Object> {
    private final TransportFactory factory;
    private final int kind;

    public TransportSupplier(TransportFactory factory, int kind) {
        this.factory = factory;
        this.kind = kind;
    }

    @Override
    public Object get() {
        return factory.transport(new EncodingName(kind == 0 ? "json" : "proto"));
    }

    @Override
    public Object invoke() {
        return get();
    }
}
