// Stand-in for Media3's SlidingPercentile (no registry serves it): only the members that the code calls.
package f4;

public class SlidingPercentile {
  public final java.util.ArrayList<Object> a = new java.util.ArrayList<>();
  public int c = -1;
  public int d;
  public int e;
}
