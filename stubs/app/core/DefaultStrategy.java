// Stand-in for firebase-encoders' default fallback encoder (a merged lambda under R8's name): it
// fails for a type that has no encoder.
package app.core;

import app.schema.ObjectEncoder;
import com.google.firebase.encoders.EncodingException;

public final class DefaultStrategy implements ObjectEncoder {
    public final int kind;

    public DefaultStrategy(int kind) {
        this.kind = kind;
    }

    @Override
    public void encode(Object value, Object context) {
        throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
    }
}
