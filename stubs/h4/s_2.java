// Stand-in for a Media3 counter (library unknown), under the shrunk build's name (no registry serves it): only the members that the code calls.
package h4;

public class s_2 {
  public int m;
}
