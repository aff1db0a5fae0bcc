// Stand-in for Media3's RTSP RtspUdpUnsupportedTransportException (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package x3;

public final class RtspUdpUnsupportedTransportException extends androidx.datastore.preferences.protobuf.n_2 {
  public RtspUdpUnsupportedTransportException(String message) {
    super(message);
  }
}
