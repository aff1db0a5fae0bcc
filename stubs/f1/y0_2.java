// Stand-in for a CameraX video object (library unknown) with one action, under the shrunk build's name (no registry serves it): only the members that the code calls.
package f1;

public class y0_2 {
  public int calls;

  public void s() {
    calls++;
  }
}
