// Stand-in for a CameraX object (library unknown) handing a pending value on under its lock, under the shrunk build's name (no registry serves it): only the members that the code calls.
package i0;

public class b1_2 {
  public final Object w = new Object();
  public m1_2 x;
  public Object y;
  public final java.util.List<m1_2> handed = new java.util.ArrayList<>();

  public void f(m1_2 pending) {
    handed.add(pending);
  }
}
