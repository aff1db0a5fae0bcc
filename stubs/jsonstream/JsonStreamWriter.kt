// Gson's JsonWriter under the name dispatch.ConfigModule gives it, with its HTML-safety flag as a
// property of that name.
package jsonstream

import com.google.gson.stream.JsonWriter
import java.io.Writer

class JsonStreamWriter(out: Writer) : JsonWriter(out) {
    var htmlSafe: Boolean
        @JvmName("htmlSafeFlag") get() = isHtmlSafe
        @JvmName("setHtmlSafeFlag") set(value) {
            isHtmlSafe = value
        }
}
