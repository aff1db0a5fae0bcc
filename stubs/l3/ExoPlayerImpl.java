// Stand-in for Media3's ExoPlayerImpl (no registry serves it): the state that
// MediaMetricsListener reads: l() the current tracks, q() the playback state, p() play-when-ready, S() the check that
// the caller is on the player's thread, h0 the playback info (f its error, n the suppression reason).
package l3;

import android.os.Looper;

public final class ExoPlayerImpl implements e3.p0 {
  public final PlaybackInfo h0 = new PlaybackInfo();
  private final Looper looper = Looper.myLooper();
  public e3.Tracks tracks = new e3.Tracks();
  public int state = STATE_IDLE;
  public boolean playWhenReady;

  public e3.Tracks l() {
    S();
    return tracks;
  }

  public int q() {
    S();
    return state;
  }

  public boolean p() {
    S();
    return playWhenReady;
  }

  public void S() {
    if (Looper.myLooper() != looper) {
      throw new IllegalStateException("Player is accessed on the wrong thread.");
    }
  }

  /** Media3's PlaybackInfo. */
  public static final class PlaybackInfo {
    public androidx.media3.common.PlaybackException f;
    public int n;
  }
}
