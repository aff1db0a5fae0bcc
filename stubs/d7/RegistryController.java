// Stand-in for a controller (library unknown) with a current value, its registry and the keys to re-check (no registry serves it): only the members that the code calls.
package d7;

public class RegistryController {
  public Object e;
  public Object f;
  public Object i;
  public int updates;

  public void v() {
    updates++;
  }
}
