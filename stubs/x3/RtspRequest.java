// Stand-in for Media3's RTSP RtspRequest (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package x3;

public final class RtspRequest {
  public final android.net.Uri a;
  public final int b;
  public final RtspHeaders c;
  public final String d;

  public RtspRequest(android.net.Uri uri, int method, RtspHeaders headers, String body) {
    this.a = uri;
    this.b = method;
    this.c = headers;
    this.d = body;
  }
}
