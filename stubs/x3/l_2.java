// Stand-in for Media3's RTSP RtspClient.KeepAliveMonitor, under the shrunk build's name (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package x3;

public final class l_2 implements Runnable {
  public final android.os.Handler a = new android.os.Handler(android.os.Looper.getMainLooper());
  public final m_2 client;
  public final long interval;
  public boolean c;

  public l_2(m_2 client, long interval) {
    this.client = client;
    this.interval = interval;
  }

  @Override
  public void run() {
    if (c) a.postDelayed(this, interval);
  }
}
