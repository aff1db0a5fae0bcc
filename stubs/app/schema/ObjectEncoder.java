// Stand-in for ML Kit's shaded firebase-encoders ObjectEncoder: encode(value, context) writes the
// value's fields into the context. R8 left the method under three names (encode, accept, handle),
// one per copy of the library; each calls the next, so an encoder that implements any of them
// encodes. served() runs it under the served encoders, with their context wrapped.
package app.schema;

import ae.ObjectEncoderContext;
import java.io.IOException;

public interface ObjectEncoder {
    default void encode(Object value, Object context) throws IOException {
        accept(value, context);
    }

    default void accept(Object value, Object context) throws IOException {
        handle(value, context);
    }

    default void handle(Object value, Object context) throws IOException {
        throw new UnsupportedOperationException(getClass().getName() + " writes no fields");
    }

    static com.google.firebase.encoders.ObjectEncoder<Object> served(ObjectEncoder encoder) {
        return (value, context) -> encoder.encode(value, new ObjectEncoderContext(context));
    }
}
