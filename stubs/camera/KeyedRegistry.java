// Stand-in for a keyed registry (library unknown): its lock, its entries by key, and what it does with an entry (no registry serves it): only the members that the code calls.
package camera;

public class KeyedRegistry {
  public final Object a = new Object();
  public final java.util.Map<Object, Object> b = new java.util.LinkedHashMap<>();
  public final java.util.List<Object> handled = new java.util.ArrayList<>();

  public void m(e1.RegistryEntry entry) {
    handled.add(entry);
  }
}
