// Stand-in for Media3's RTSP RtspUdpUnsupportedTransportException, under the shrunk build's name (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package x3;

public final class t_2 extends androidx.datastore.preferences.protobuf.n_2 {
  public t_2(String message) {
    super(message);
  }
}
