// Stand-in for ML Kit's shaded firebase-encoders ObjectEncoderContext: a = add.
package ae;

import app.schema.ChannelMessage;
import app.schema.FieldDescriptor;
import java.io.IOException;

public class ObjectEncoderContext extends ChannelMessage {
    public ObjectEncoderContext(com.google.firebase.encoders.ObjectEncoderContext context) {
        super(context);
    }

    public ObjectEncoderContext a(FieldDescriptor field, Object value) throws IOException {
        add(field, value);
        return this;
    }
}
