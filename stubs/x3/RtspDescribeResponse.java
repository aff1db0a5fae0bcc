// Stand-in for Media3's RTSP RtspDescribeResponse (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package x3;

public final class RtspDescribeResponse {
  public final int a;
  public final RtspHeaders b;
  public final Object c;

  public RtspDescribeResponse(int status, RtspHeaders headers, Object sessionDescription) {
    this.a = status;
    this.b = headers;
    this.c = sessionDescription;
  }
}
