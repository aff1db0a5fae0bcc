// Stand-in for R8's grab-bag of firebase-encoders FieldDescriptor.Builder steps: t puts a field's
// annotation into a property map, w freezes the map, z builds a nameless descriptor from it.
package i0;

import app.schema.FieldDescriptor;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class z_2 {
    private z_2() {}

    public static HashMap t(Class type, Object annotation) {
        HashMap map = new HashMap();
        map.put(type, annotation);
        return map;
    }

    public static Map w(HashMap map) {
        return Collections.unmodifiableMap(new HashMap(map));
    }

    public static FieldDescriptor z(HashMap map) {
        return new FieldDescriptor("", w(map));
    }
}
