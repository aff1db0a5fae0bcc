// Stand-in for ML Kit's shaded firebase-encoders ObjectEncoderContext under R8's name: a = add.
package ae;

import app.schema.ChannelMessage;
import app.schema.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoderContext;
import java.io.IOException;

public class e_2 extends ChannelMessage {
    public e_2(ObjectEncoderContext context) {
        super(context);
    }

    public e_2 a(FieldDescriptor field, Object value) throws IOException {
        add(field, value);
        return this;
    }

    public e_2 a(c_2 field, Object value) throws IOException {
        return a(field.descriptor, value);
    }
}
