// Stand-in for Media3's HLS sample stream wrapper (kind 12), under the shrunk build's name (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package r3;

public class q_2 {
  public q2.a_2 c;
}
