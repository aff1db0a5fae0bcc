// Stand-in for one of R8's copies of the firebase-encoders FieldDescriptor.Builder steps (the same as
// i0.z_2): a field's annotation into a property map, and the map frozen into a descriptor.
package registry;

import app.schema.FieldDescriptor;
import i0.z_2;
import java.util.HashMap;

public final class Bindings {
    private Bindings() {}

    public static HashMap bind(Class type, Object annotation) {
        return z_2.t(type, annotation);
    }

    public static FieldDescriptor register(HashMap map) {
        return z_2.z(map);
    }
}
