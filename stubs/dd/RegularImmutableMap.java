// Stand-in for Guava's RegularImmutableMap: only the members that app.dispatch3.DispatchRunnable uses.
package dd;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class RegularImmutableMap {
  private RegularImmutableMap() {}

  /** create: the first n key-value pairs of the alternating array. */
  public static Map<Object, Object> b(int n, Object[] keysAndValues, Object builder) {
    Map<Object, Object> map = new LinkedHashMap<>();
    for (int i = 0; i < n; i++) map.put(keysAndValues[2 * i], keysAndValues[2 * i + 1]);
    return Collections.unmodifiableMap(map);
  }
}
