// Stand-in for Media3's RTSP RtspMediaSource.RtspPlaybackException, under the shrunk build's name (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package androidx.datastore.preferences.protobuf;

public class n_2 extends java.io.IOException {
  public n_2(String message) {
    super(message);
  }

  public n_2(Throwable cause) {
    super(cause);
  }
}
