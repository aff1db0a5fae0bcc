// Stand-in for an unknown pager's controller (no registry serves it): only the members that dispatch.ConfigModule uses.
package pages;

import java.util.HashMap;
import java.util.Map;

public final class PageController {
  public Adapter adapter;
  public String currentKey;

  public static class Adapter {
    public final Cache cache = new Cache();
    public boolean dirty;

    public void refresh() {
      dirty = false;
    }
  }

  public static final class Cache {
    public final StateStore stateStore = new StateStore();
  }

  public static final class StateStore {
    public final Map<Integer, Object> items = new HashMap<>();
  }
}
