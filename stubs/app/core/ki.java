// Stand-in for Media3's RTSP RtspSessionHeader, under the shrunk build's name (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package app.core;

public final class ki {
  public final Object c;
  public final long b;

  public ki(Object sessionId, long timeoutMs) {
    this.c = sessionId;
    this.b = timeoutMs;
  }
}
