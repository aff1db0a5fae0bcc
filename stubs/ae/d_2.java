// Stand-in for ML Kit's shaded firebase-encoders ObjectEncoder under R8's name: a(value, context).
package ae;

import app.schema.ObjectEncoder;
import java.io.IOException;

public interface d_2 extends ObjectEncoder {
    void a(Object value, Object context) throws IOException;

    @Override
    default void encode(Object value, Object context) throws IOException {
        a(value, context);
    }
}
