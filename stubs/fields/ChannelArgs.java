// Stand-in for ML Kit's copy of firebase-encoders' FieldDescriptor.Builder: a name and its
// annotation properties.
package fields;

import app.schema.FieldDescriptor;
import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ChannelArgs {
    private final String name;
    private final Map<Class<? extends Annotation>, Annotation> properties = new HashMap<>();

    public ChannelArgs(String name) {
        this.name = name;
    }

    public ChannelArgs withProperty(Annotation property) {
        properties.put(property.annotationType(), property);
        return this;
    }

    public FieldDescriptor build() {
        return new FieldDescriptor(name, Collections.unmodifiableMap(new HashMap<>(properties)));
    }
}
