// Stand-in for one more copy of firebase-encoders' ObjectEncoder that ML Kit ships under this name.
package encoding;

import app.schema.ObjectEncoder;
import java.io.IOException;

public interface PayloadEncoder extends ObjectEncoder {
    @Override
    void encode(Object value, Object context) throws IOException;
}
