/*
 * Exercises Media3's audio output pieces directly under Robolectric. activeHandle wires a sink,
 * its handle and an AudioRenderer whose event dispatcher posts to the main looper; the renderer
 * records position-advancing and wakeup events in rendererEvents. The tests call the callbacks by
 * hand and idle the main looper where an event is posted. The last test checks the fallback
 * options ReadyCounter.summarize derives from a track selection.
 */
package audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioFormat;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import app.media2.MediaBridge;
import app.pigeon.ReadyCounter;
import holder.ValueHolder;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import player.ChannelHolder;

/** Media3's audio output pieces and track-selection fallback. */
@RunWith(RobolectricTestRunner.class)
public class AudioOutputTest {
  private final List<Object> rendererEvents = new ArrayList<>();

  private static AudioTrack track() {
    // A small 48 kHz mono 16-bit PCM track; the tests only pass it to the listener callbacks.
    return new AudioTrack.Builder().setAudioFormat(new AudioFormat.Builder().setSampleRate(48000)
        .setEncoding(AudioFormat.ENCODING_PCM_16BIT).setChannelMask(AudioFormat.CHANNEL_OUT_MONO).build())
        .setBufferSizeInBytes(4096).build();
  }

  /** A sink whose active handle is returned, with a renderer that records its events. */
  private SinkHandle activeHandle() {
    AudioRenderer renderer = new AudioRenderer();
    renderer.eventDispatcher = new MediaBridge();
    renderer.eventDispatcher.target = new Handler(Looper.getMainLooper());
    renderer.eventDispatcher.listener = new AudioRendererEventListener() {
      @Override
      public void onAudioPositionAdvancing(long playoutStartSystemTimeMs) {
        rendererEvents.add(playoutStartSystemTimeMs);
      }
    };
    renderer.wakeupListener = () -> rendererEvents.add("wakeup");
    SinkHandle handle = new SinkHandle();
    handle.sink = new AudioOutputSink();
    // Making this handle the sink's active one is what lets its events through in the
    // active-handle test.
    handle.sink.activeHandle = handle;
    handle.sink.listener = new ChannelHolder();
    handle.sink.listener.renderer = renderer;
    return handle;
  }

  @Test
  public void pollIntervalFollowsTheTimestampState() {
    AudioPositionTracker poller = new AudioPositionTracker(track(), new ChannelHolder());
    long[] intervals = new long[5];
    for (int state = 0; state < 5; state++) {
      poller.setState(state);
      intervals[state] = poller.sleepIntervalUs;
    }
    // State 4's interval lies between the short one of states 0 and 1 and the long one of states 2
    // and 3; 5 is out of range and throws.
    assertEquals("[10000, 10000, 10000000, 10000000, 500000]", java.util.Arrays.toString(intervals));
    assertThrows(IllegalStateException.class, () -> poller.setState(5));
  }

  @Test
  public void onlyTheActiveHandleReachesTheRenderer() {
    SinkHandle handle = activeHandle();
    AudioRenderer renderer = (AudioRenderer) handle.sink.listener.renderer;
    SinkHandle replaced = new SinkHandle();
    replaced.sink = handle.sink;
    // The replaced handle shares the sink but is not its active handle, so its call must not reach
    // the renderer.
    new DelayedPostCallback(7).invoke(replaced);
    assertFalse(renderer.positionAdvancing);
    new DelayedPostCallback(1234).invoke(handle);
    assertTrue(renderer.positionAdvancing);
    // The listener call is posted to the main looper, so the recorded 1234 appears only after
    // idling.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(List.of(1234L), rendererEvents);
  }

  @Test
  public void streamEventsWakeAPlayingRendererAndEndThePresentation() {
    SinkHandle handle = activeHandle();
    AudioTrackHolder output = new AudioTrackHolder();
    output.listeners.add(handle);
    ValueHolder callback = new ValueHolder();
    callback.third = output;
    StreamEventListener events = new StreamEventListener(callback);
    events.onDataRequest(track(), 4096);
    // A data request wakes nothing while the sink is not playing.
    assertEquals(List.of(), rendererEvents);
    handle.sink.playing = true;
    events.onTearDown(track());
    // Once the sink is playing, a tear-down reaches the wakeup listener.
    assertEquals(List.of("wakeup"), rendererEvents);
    events.onPresentationEnded(track());
    assertTrue(handle.sink.presentationEnded);
  }

  @Test
  public void fallbackCountsTheExcludedTracks() {
    androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy.FallbackOptions options =
        ReadyCounter.summarize(new ExoTrackSelection() {
          @Override
          public int length() {
            return 3;
          }

          @Override
          public boolean isTrackExcluded(int index, long nowMs) {
            // Only index 1 is left, so two of the three tracks count as excluded; locations are
            // reported as one, with none excluded.
            return index != 1;
          }
        });
    assertEquals(1, options.numberOfLocations);
    assertEquals(0, options.numberOfExcludedLocations);
    assertEquals(3, options.numberOfTracks);
    assertEquals(2, options.numberOfExcludedTracks);
  }
}
