// Stand-in for just_audio's AudioPlayer (the stock plugin's class, not in the repo): one player's
// method channel, its event and data channels (the repo's EventSubscription), and the ExoPlayer
// that it builds with the repo's RendererFactory. Playback events carry the processing state
// (PlaybackState's name), the position and duration in microseconds and the time of the update.
package app.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import java.util.HashMap;
import java.util.Map;

public class AudioPlayer implements MethodChannel.MethodCallHandler, Player.Listener {
  public final Context context;
  public final Handler handler = new Handler(Looper.getMainLooper());
  private final MethodChannel methodChannel;
  private final EventSubscription eventChannel;
  private final EventSubscription dataEventChannel;
  private ExoPlayer player;
  private PlaybackState processingState = PlaybackState.idle;
  private MethodChannel.Result prepareResult;

  public AudioPlayer(Context context, BinaryMessenger messenger, String id) {
    this.context = context;
    methodChannel = new MethodChannel(messenger, "com.example.just_audio.methods." + id);
    methodChannel.setMethodCallHandler(this);
    eventChannel = new EventSubscription(messenger, "com.example.just_audio.events." + id);
    dataEventChannel = new EventSubscription(messenger, "com.example.just_audio.data." + id);
  }

  @Override
  public void onMethodCall(MethodCall call, MethodChannel.Result result) {
    if (player == null) {
      player = new ExoPlayer.Builder(context, new RendererFactory(this)).build();
      player.addListener(this);
    }
    switch (call.method) {
      case "load": {
        Map<?, ?> audioSource = call.argument("audioSource");
        processingState = PlaybackState.loading;
        broadcastImmediatePlaybackEvent();
        prepareResult = result;
        // Only the source map's uri is read here, as one media item, whereas just_audio builds its
        // other source types, such as concatenating and clipping sources, from the map's type.
        player.setMediaItem(MediaItem.fromUri(Uri.parse((String) audioSource.get("uri"))));
        player.prepare();
        break;
      }
      case "play":
        // This stub answers play at once, whereas just_audio keeps the play result and completes
        // it only when playback pauses or completes, unless it was already playing.
        player.play();
        result.success(new HashMap<String, Object>());
        broadcastImmediatePlaybackEvent();
        break;
      case "pause":
        player.pause();
        result.success(new HashMap<String, Object>());
        broadcastImmediatePlaybackEvent();
        break;
      case "seek": {
        Number position = call.argument("position");
        player.seekTo(position == null ? 0 : position.longValue() / 1000);
        result.success(new HashMap<String, Object>());
        broadcastImmediatePlaybackEvent();
        break;
      }
      default:
        // Calls that just_audio handles, such as setVolume, setSpeed and setLoopMode, get
        // notImplemented here.
        result.notImplemented();
    }
  }

  @Override
  public void onPlaybackStateChanged(int playbackState) {
    if (playbackState == Player.STATE_READY) {
      processingState = PlaybackState.ready;
      if (prepareResult != null) {
        Map<String, Object> response = new HashMap<>();
        response.put("duration", player.getDuration() * 1000);
        prepareResult.success(response);
        prepareResult = null;
      }
    } else if (playbackState == Player.STATE_BUFFERING) {
      processingState = PlaybackState.buffering;
    } else if (playbackState == Player.STATE_ENDED) {
      processingState = PlaybackState.completed;
    } else {
      processingState = PlaybackState.idle;
    }
    broadcastImmediatePlaybackEvent();
  }

  @Override
  public void onPlayerError(PlaybackException error) {
    String code = String.valueOf(error.errorCode);
    if (prepareResult != null) {
      prepareResult.error(code, error.getMessage(), null);
      prepareResult = null;
    }
    eventChannel.error(code, error.getMessage(), null);
  }

  /** Sends Dart the processing state, position and duration as they are now. */
  public void broadcastImmediatePlaybackEvent() {
    Map<String, Object> event = new HashMap<>();
    long duration = player == null ? -1 : player.getDuration();
    event.put("processingState", processingState.name());
    event.put("updatePosition", player == null ? 0 : player.getCurrentPosition() * 1000);
    event.put("updateTime", System.currentTimeMillis());
    event.put("duration", duration < 0 ? null : duration * 1000);
    event.put("currentIndex", 0);
    eventChannel.success(event);
  }

  public void dispose() {
    if (player != null) {
      player.release();
      player = null;
      processingState = PlaybackState.idle;
      broadcastImmediatePlaybackEvent();
    }
    methodChannel.setMethodCallHandler(null);
    eventChannel.endOfStream();
    dataEventChannel.endOfStream();
  }
}
