// Stand-in for firebase-encoders-json's JsonDataEncoderBuilder (an AAR, not on the class path):
// the encoders registered for JSON, and the data encoder built from them.
package json;

import app.encoding.BindingBuilderApi;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.config.EncoderConfig;
import java.util.HashMap;

public final class JsonConfig implements EncoderConfig<JsonConfig>, BindingBuilderApi {
    public final HashMap<Class<?>, ObjectEncoder<?>> objectEncoders = new HashMap<>();
    /**
     * Starts empty, while the library's builder preregisters String, Boolean and Date value
     * encoders (Date as an ISO 8601 timestamp), so an unregistered Date here reaches the fallback.
     */
    public final HashMap<Class<?>, ValueEncoder<?>> valueEncoders = new HashMap<>();
    public final ObjectEncoder<Object> fallbackEncoder = (value, context) -> {
        throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
    };
    public boolean ignoreNullValues;

    @Override
    public <U> JsonConfig registerEncoder(Class<U> type, ObjectEncoder<? super U> encoder) {
        objectEncoders.put(type, encoder);
        valueEncoders.remove(type);
        return this;
    }

    @Override
    public <U> JsonConfig registerEncoder(Class<U> type, ValueEncoder<? super U> encoder) {
        valueEncoders.put(type, encoder);
        objectEncoders.remove(type);
        return this;
    }

    @Override
    public JsonConfig bind(Class type, app.schema.ObjectEncoder encoder) {
        return registerEncoder(type, app.schema.ObjectEncoder.served(encoder));
    }

    public JsonDataEncoder build() {
        return new JsonDataEncoder(this);
    }
}
