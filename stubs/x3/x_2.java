// Stand-in for Media3's RTSP RtspMessageChannel sender, under the shrunk build's name (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package x3;

public final class x_2 {
  public final java.io.OutputStream a;

  public x_2(java.io.OutputStream out) {
    this.a = out;
  }
}
