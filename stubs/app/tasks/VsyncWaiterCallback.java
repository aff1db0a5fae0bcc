// Stand-in for a Choreographer.VsyncCallback that re-posts itself (the Flutter shell's vsync waiter; no registry serves it): only the members that the code calls.
package app.tasks;

public class VsyncWaiterCallback implements android.view.Choreographer.VsyncCallback {
  public final android.view.Choreographer a;
  public int frames;

  public VsyncWaiterCallback(android.view.Choreographer choreographer) {
    this.a = choreographer;
  }

  @Override
  public void onVsync(android.view.Choreographer.FrameData data) {
    frames++;
  }
}
