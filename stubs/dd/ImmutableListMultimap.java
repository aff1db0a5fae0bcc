// Stand-in for Guava's ImmutableListMultimap of RTSP headers: only the members that app.dispatch3.DispatchRunnable uses.
package dd;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ImmutableListMultimap {
  /** The map of names to values; its key set iterates with l_4. */
  public final Keys d = new Keys();

  public void put(String name, String value) {
    d.values.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
  }

  /** The values of a name, empty when it has none. */
  public ImmutableList g(String name) {
    List<String> values = d.values.get(name);
    return ImmutableList.o(values == null ? List.of() : values);
  }

  public static final class Keys {
    final Map<String, List<String>> values = new LinkedHashMap<>();

    public KeySet keySet() {
      return new KeySet(values.keySet());
    }
  }

  public static final class KeySet {
    private final java.util.Set<String> names;

    KeySet(java.util.Set<String> names) {
      this.names = names;
    }

    public Iterator<String> l_4() {
      return names.iterator();
    }
  }
}
