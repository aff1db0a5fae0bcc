// Stand-in for one of R8's copies of the firebase-encoders FieldDescriptor.Builder steps (the same as
// i0.z_2): a field's annotation into a property map, and the map frozen into a descriptor.
package util;

import app.schema.FieldDescriptor;
import i0.z_2;
import java.util.HashMap;

public final class Helpers {
    private Helpers() {}

    public static HashMap annotate(Class type, Object annotation) {
        return z_2.t(type, annotation);
    }

    public static FieldDescriptor toDescriptor(HashMap map) {
        return z_2.z(map);
    }

    /** Kotlin's string template concatenation, outlined. */
    public static String concat(String prefix, Object value) {
        return prefix + value;
    }
}
