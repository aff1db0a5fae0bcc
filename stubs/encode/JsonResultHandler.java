// Stand-in for a Gson-backed JSON reply (its Gson with indent and HTML-safety settings) (no registry serves it): only the members that dispatch.ConfigModule uses.
package encode;

import com.google.gson.Gson;
import com.google.gson.stream.JsonWriter;
import java.lang.reflect.Type;

public final class JsonResultHandler {
  public final Json json = new Json();

  public static final class Json {
    public String indent = "";
    public boolean htmlSafe = true;
    private final Gson gson = new Gson();

    public void write(Object value, Type type, JsonWriter writer) {
      gson.toJson(value, type, writer);
    }
  }
}
