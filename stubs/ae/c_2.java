// Stand-in for ML Kit's shaded firebase-encoders FieldDescriptor under R8's name: the repo's
// app.schema.FieldDescriptor, made from the field's name and properties.
package ae;

import app.schema.FieldDescriptor;
import java.util.Map;

public final class c_2 {
    public final FieldDescriptor descriptor;

    public c_2(String name, Map properties) {
        this.descriptor = new FieldDescriptor(name, properties);
    }
}
