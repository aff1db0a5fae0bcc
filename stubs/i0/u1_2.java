// Stand-in for a CameraX object (library unknown) with one action, under the shrunk build's name (no registry serves it): only the members that the code calls.
package i0;

public class u1_2 {
  public int calls;

  public void s() {
    calls++;
  }
}
