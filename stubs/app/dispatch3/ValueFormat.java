// Stand-in, under the code's name, for the config store of a ConfigSource (library unknown): an
// empty, mutable set of options.
package app.dispatch3;

import java.util.HashMap;
import java.util.Map;

public final class ValueFormat {
  public final Map<String, Object> options = new HashMap<>();

  public static ValueFormat create() {
    return new ValueFormat();
  }
}
