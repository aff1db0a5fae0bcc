// Stand-in for Media3's RTSP RtspClient (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package x3;

import android.net.Uri;
import android.util.SparseArray;

public class RtspClient {
  public g4.SessionInfoListener a;
  public PlaybackListener b;
  public String c;
  public SparseArray<Object> f = new SparseArray<>();
  public ac.g_2 g;
  public Uri h;
  public Channel i;
  public r8.RtspAuthUserInfo j;
  public String k;
  public long l = 60000;
  public KeepAliveMonitor m;
  public RtspMessageUtil.AuthInfo n;
  public int o = -1;
  public boolean q;
  public long s;
  public Throwable error;

  /** dispatchRtspError: the first error is kept and told to the session listener. */
  public static void a(RtspClient client, Throwable error) {
    if (client.error == null) client.error = error;
    if (client.a != null) client.a.f(error.getMessage(), error);
  }

  /** continueSetupRtspTrack: with no tracks left to set up, the session is ready to play. */
  public void b() {}

  /** PlaybackEventListener.onRtspSetupCompleted / onPlaybackStarted. */
  public interface PlaybackListener {
    void d(long startPositionUs, dd.ImmutableList trackTimings);
  }

  /** The message channel: b sends a message's lines. */
  public interface Channel {
    void b(dd.RegularImmutableList lines);
  }
}
