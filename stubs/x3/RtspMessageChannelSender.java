// Stand-in for Media3's RTSP RtspMessageChannel sender (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package x3;

public final class RtspMessageChannelSender {
  public final java.io.OutputStream a;

  public RtspMessageChannelSender(java.io.OutputStream out) {
    this.a = out;
  }
}
