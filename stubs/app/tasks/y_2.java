// Stand-in for a Choreographer.VsyncCallback that re-posts itself (the Flutter shell's vsync waiter), under the shrunk build's name (no registry serves it): only the members that the code calls.
package app.tasks;

public class y_2 implements android.view.Choreographer.VsyncCallback {
  public final android.view.Choreographer a;
  public int frames;

  public y_2(android.view.Choreographer choreographer) {
    this.a = choreographer;
  }

  @Override
  public void onVsync(android.view.Choreographer.FrameData data) {
    frames++;
  }
}
