// Stand-in for CameraX's AudioSource (its state, mute flag and update sending), under the shrunk build's name (no registry serves it): only the members that the code calls.
package i1;

public class e_2 {
  public d_2 g = d_2.CONFIGURED;
  public boolean q;
  public boolean sending;

  public void d(d_2 state) {
    this.g = state;
  }

  /** Stops sending updates. */
  public void f() {
    sending = false;
  }

  /** Restarts sending updates. */
  public void a() {
    sending = true;
  }
}
