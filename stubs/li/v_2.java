// Stand-in for webview_flutter_android's PigeonInstanceManager, under the shrunk build's name (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package li;

public class v_2 {
  public final java.util.Set<Object> instances = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());

  /** containsInstance. */
  public boolean d(Object instance) {
    return instances.contains(instance);
  }
}
