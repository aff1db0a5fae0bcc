// Stand-in for Media3's RTSP RtspClient.KeepAliveMonitor (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package x3;

public final class KeepAliveMonitor implements Runnable {
  public final android.os.Handler a = new android.os.Handler(android.os.Looper.getMainLooper());
  public final RtspClient client;
  public final long interval;
  public boolean c;

  public KeepAliveMonitor(RtspClient client, long interval) {
    this.client = client;
    this.interval = interval;
  }

  @Override
  public void run() {
    if (c) a.postDelayed(this, interval);
  }
}
