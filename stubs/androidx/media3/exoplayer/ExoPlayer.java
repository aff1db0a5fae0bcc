// Stand-in for Media3's androidx.media3.exoplayer.ExoPlayer (AAR only). It has no extractors or
// decoders: it opens the item's file as Media3's FileDataSource does and hands the sound to
// android.media.MediaPlayer, whose position is the playback clock. It drives the renderers that
// its RenderersFactory makes as ExoPlayer does: enabled when the item is prepared, started and
// stopped with playback, rendered with the position every 10 ms while playing and every second
// while paused, stopped when the item ends, disabled and reset on release.
package androidx.media3.exoplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.util.Clock;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId;
import androidx.media3.exoplayer.source.SampleStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

public final class ExoPlayer implements Player {
  public static final class Builder {
    private final RenderersFactory renderersFactory;

    public Builder(Context context, RenderersFactory renderersFactory) {
      this.renderersFactory = renderersFactory;
    }

    /**
     * Unlike Media3, whose Builder throws on a second build, this one builds any number of
     * players.
     */
    public ExoPlayer build() {
      return new ExoPlayer(renderersFactory);
    }
  }

  /**
   * Media3 falls back to the main looper when the thread has none; here the building thread must
   * have a looper or Handler throws.
   */
  private final Handler handler = new Handler(Looper.myLooper());
  private final Renderer[] renderers;
  private final List<Player.Listener> listeners = new ArrayList<>();
  private final Runnable doSomeWork = this::doSomeWork;
  private MediaItem mediaItem;
  private MediaPlayer mediaPlayer;
  private int playbackState = STATE_IDLE;
  private boolean playWhenReady;

  private ExoPlayer(RenderersFactory renderersFactory) {
    // Every listener and output handed to the factory is null here, where Media3 passes its own
    // listeners.
    renderers = renderersFactory.createRenderers(handler, null, null, null, null);
    for (int i = 0; i < renderers.length; i++) {
      renderers[i].init(i, PlayerId.UNSET, Clock.DEFAULT);
    }
  }

  public void addListener(Player.Listener listener) {
    listeners.add(listener);
  }

  public void setMediaItem(MediaItem mediaItem) {
    // The item is only stored until the next prepare, whereas Media3 starts loading a new item on
    // an already prepared player.
    this.mediaItem = mediaItem;
  }

  public void prepare() {
    // Media3 ignores prepare unless the player is idle; here an already prepared player is
    // released and prepared again.
    if (mediaPlayer != null) {
      release();
    }
    setPlaybackState(STATE_BUFFERING);
    String path = mediaItem.localConfiguration.uri.getPath();
    try {
      new RandomAccessFile(path, "r").close();
      mediaPlayer = new MediaPlayer();
      mediaPlayer.setDataSource(path);
      mediaPlayer.setOnCompletionListener(player -> onEnded());
      mediaPlayer.setOnErrorListener((player, what, extra) -> {
        fail(new PlaybackException("MediaPlayer error " + what, null, PlaybackException.ERROR_CODE_DECODING_FAILED));
        return true;
      });
      mediaPlayer.prepare();
    } catch (IOException e) {
      fail(new PlaybackException("Source error", e, e instanceof FileNotFoundException
          ? PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND : PlaybackException.ERROR_CODE_IO_UNSPECIFIED));
      return;
    }
    // Renderers that play no track of the item get an empty sample stream, as in ExoPlayer.
    SampleStream emptyStream = new SampleStream() {};
    for (Renderer renderer : renderers) {
      renderer.enable(RendererConfiguration.DEFAULT, new Format[0], emptyStream, false, true, 0, 0,
          new MediaPeriodId(mediaItem));
    }
    setPlaybackState(STATE_READY);
    if (playWhenReady) {
      startRenderers();
    }
    scheduleWork();
  }

  public boolean getPlayWhenReady() {
    return playWhenReady;
  }

  public void play() {
    if (!playWhenReady) {
      playWhenReady = true;
      if (playbackState == STATE_READY) {
        startRenderers();
        scheduleWork();
      }
    }
  }

  public void pause() {
    if (playWhenReady) {
      playWhenReady = false;
      if (playbackState == STATE_READY) {
        stopRenderers();
      }
    }
  }

  public void seekTo(long positionMs) {
    if (mediaPlayer == null) {
      // A seek before prepare is dropped here, whereas Media3 keeps the position for the coming
      // prepare.
      return;
    }
    mediaPlayer.seekTo((int) positionMs);
    for (Renderer renderer : renderers) {
      renderer.resetPosition(positionMs * 1000, false);
    }
    if (playbackState == STATE_ENDED) {
      setPlaybackState(STATE_READY);
      if (playWhenReady) {
        startRenderers();
      }
      scheduleWork();
    }
  }

  public long getCurrentPosition() {
    return mediaPlayer == null ? 0 : mediaPlayer.getCurrentPosition();
  }

  /** The item's duration in ms, or C.TIME_UNSET before it is prepared. */
  public long getDuration() {
    return mediaPlayer == null ? -9223372036854775807L : mediaPlayer.getDuration();
  }

  public int getPlaybackState() {
    return playbackState;
  }

  public void release() {
    handler.removeCallbacks(doSomeWork);
    for (Renderer renderer : renderers) {
      if (renderer.getState() == Renderer.STATE_STARTED) {
        renderer.stop();
      }
      if (renderer.getState() == Renderer.STATE_ENABLED) {
        renderer.disable();
      }
      renderer.reset();
    }
    if (mediaPlayer != null) {
      mediaPlayer.release();
      mediaPlayer = null;
    }
    playbackState = STATE_IDLE;
  }

  private void startRenderers() {
    mediaPlayer.start();
    for (Renderer renderer : renderers) {
      renderer.start();
    }
  }

  private void stopRenderers() {
    mediaPlayer.pause();
    for (Renderer renderer : renderers) {
      if (renderer.getState() == Renderer.STATE_STARTED) {
        renderer.stop();
      }
    }
  }

  private void scheduleWork() {
    handler.removeCallbacks(doSomeWork);
    if (playbackState == STATE_READY) {
      handler.postDelayed(doSomeWork, playWhenReady ? 10 : 1000);
    }
  }

  private void doSomeWork() {
    long positionUs = getCurrentPosition() * 1000;
    long elapsedRealtimeUs = Clock.DEFAULT.elapsedRealtime() * 1000;
    for (Renderer renderer : renderers) {
      if (renderer.getState() != Renderer.STATE_DISABLED) {
        renderer.render(positionUs, elapsedRealtimeUs);
      }
    }
    scheduleWork();
  }

  private void onEnded() {
    if (playbackState == STATE_READY) {
      for (Renderer renderer : renderers) {
        if (renderer.getState() == Renderer.STATE_STARTED) {
          renderer.stop();
        }
      }
      setPlaybackState(STATE_ENDED);
    }
  }

  private void fail(PlaybackException error) {
    release();
    for (Player.Listener listener : new ArrayList<>(listeners)) {
      listener.onPlayerError(error);
    }
    setPlaybackState(STATE_IDLE);
  }

  private void setPlaybackState(int state) {
    playbackState = state;
    for (Player.Listener listener : new ArrayList<>(listeners)) {
      listener.onPlaybackStateChanged(state);
    }
  }
}
