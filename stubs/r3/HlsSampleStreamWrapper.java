// Stand-in for Media3's HLS sample stream wrapper (kind 12) (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package r3;

public class HlsSampleStreamWrapper {
  public q2.a_2 c;
}
