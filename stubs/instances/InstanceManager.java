// Stand-in for webview_flutter_android's PigeonInstanceManager (no registry serves it): only the members that dispatch.ConfigModule uses.
package instances;

import java.util.IdentityHashMap;
import java.util.Map;

public final class InstanceManager {
  public final Map<Object, Long> instances = new IdentityHashMap<>();

  public boolean containsInstance(Object instance) {
    return instances.containsKey(instance);
  }
}
