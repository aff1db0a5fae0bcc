// Stand-in for a holder of CameraX Recorder's setup retry (field c), under the shrunk build's name (no registry serves it): only the members that the code calls.
package rd;

public class f0_2 {
  public Object c;
}
