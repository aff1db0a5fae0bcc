// Stand-in for Media3's RTSP RtspDescribeResponse, under the shrunk build's name (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package x3;

public final class n_2 {
  public final int a;
  public final o_2 b;
  public final Object c;

  public n_2(int status, o_2 headers, Object sessionDescription) {
    this.a = status;
    this.b = headers;
    this.c = sessionDescription;
  }
}
