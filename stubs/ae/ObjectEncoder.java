// Stand-in for ML Kit's shaded firebase-encoders ObjectEncoder: its encode is a(value, context).
package ae;

import java.io.IOException;

public interface ObjectEncoder extends app.schema.ObjectEncoder {
    void a(Object value, Object context) throws IOException;

    @Override
    default void encode(Object value, Object context) throws IOException {
        a(value, context);
    }
}
