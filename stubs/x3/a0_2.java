// Stand-in for Media3's RTSP RtspRequest, under the shrunk build's name (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package x3;

public final class a0_2 {
  public final android.net.Uri a;
  public final int b;
  public final o_2 c;
  public final String d;

  public a0_2(android.net.Uri uri, int method, o_2 headers, String body) {
    this.a = uri;
    this.b = method;
    this.c = headers;
    this.d = body;
  }
}
