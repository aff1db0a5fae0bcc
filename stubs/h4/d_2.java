// Stand-in for a Media3 object (library unknown) with a nested action, under the shrunk build's name (no registry serves it): only the members that the code calls.
package h4;

public class d_2 {
  public final Action h = new Action();

  public static final class Action {
    public int calls;

    public void d() {
      calls++;
    }
  }
}
