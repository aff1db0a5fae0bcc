// Stand-in for the DataEncoder that firebase-encoders-json's builder makes: a value to JSON text.
package json;

import java.io.IOException;
import java.io.StringWriter;

public final class JsonDataEncoder {
    public final JsonConfig config;

    public JsonDataEncoder(JsonConfig config) {
        this.config = config;
    }

    public String encode(Object value) throws IOException {
        StringWriter writer = new StringWriter();
        JsonEncoderContext context = new JsonEncoderContext(writer, config.objectEncoders,
                config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues);
        context.add(value);
        context.close();
        return writer.toString();
    }
}
