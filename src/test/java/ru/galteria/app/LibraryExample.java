package ru.galteria.app;

import static org.robolectric.Shadows.shadowOf;

import android.media.AudioFormat;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;
import androidx.media3.common.Format;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy.FallbackOptions;
import app.core.LengthDelimitedEncoder;
import app.core.NalUnitSplitter;
import app.core.TimestampUtils;
import app.media.LengthDelimitedField;
import app.media2.MediaBridge;
import app.pigeon.ReadyCounter;
import audio.AudioOutputSink;
import audio.AudioPositionTracker;
import audio.AudioRenderer;
import audio.AudioTrackCreationException;
import audio.AudioTrackException;
import audio.AudioTrackHolder;
import audio.AudioTrackInitException;
import audio.AudioTrackWriteException;
import audio.DelayedPostCallback;
import audio.SinkHandle;
import audio.StreamEventListener;
import holder.ValueHolder;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import player.ChannelHolder;

/**
 * The library example: runs the library pieces that nothing in the app calls (copies of library
 * code, and the merged classes' kinds whose creator is library code the repo lacks) on inputs made
 * for them, under Robolectric like AppStart, and prints one short line a call. -Dpieces=a,b runs
 * only those groups; by default every group runs.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryExample {
  private static final Set<String> PIECES =
      new HashSet<>(Arrays.asList(System.getProperty("pieces", "").split(",")));

  @Test
  public void run() throws Exception {
    if (runs("media3")) media3();
  }

  /** Media3's audio output, muxer and track-selection pieces. */
  private static void media3() {
    AudioTrack track = new AudioTrack.Builder().setAudioFormat(new AudioFormat.Builder().setSampleRate(44100)
        .setEncoding(AudioFormat.ENCODING_PCM_16BIT).setChannelMask(AudioFormat.CHANNEL_OUT_MONO).build())
        .setBufferSizeInBytes(4096).build();
    AudioPositionTracker poller = new AudioPositionTracker(track, new ChannelHolder());
    for (int state = 0; state <= 4; state++) {
      poller.setState(state);
      print("AudioPositionTracker.setState(" + state + ") sampleRate=" + poller.sampleRate + ", poll every us", poller.sleepIntervalUs);
    }
    print("AudioPositionTracker.setState(5)", outcome(() -> poller.setState(5)));
    print("TimestampUtils.addScaledDuration(1000, 5, 2^32-3, 44100) frames 8 wrapped", TimestampUtils.addScaledDuration(1000, 5, 4294967293L, 44100));
    print("AudioTrackInitException", new AudioTrackInitException(44100, 4, 2, 8192, new Format(), true, new AudioTrackCreationException("no track")).getMessage());
    print("AudioTrackWriteException", new AudioTrackWriteException(-6, new Format(), true).getMessage());
    print("AudioTrackException", new AudioTrackException("bad channel count", new Format()).getMessage());

    // A renderer whose sink reports through the handle that the audio output holds.
    AudioRenderer renderer = new AudioRenderer();
    renderer.eventDispatcher = new MediaBridge();
    renderer.eventDispatcher.target = new Handler(Looper.getMainLooper());
    renderer.eventDispatcher.listener = new AudioRendererEventListener() {
      @Override
      public void onAudioPositionAdvancing(long playoutStartSystemTimeMs) {
        print("  renderer event: position advancing since", playoutStartSystemTimeMs);
      }
    };
    renderer.wakeupListener = () -> print("  renderer event", "wakeup");
    SinkHandle handle = new SinkHandle();
    handle.sink = new AudioOutputSink();
    handle.sink.activeHandle = handle;
    handle.sink.listener = new ChannelHolder();
    handle.sink.listener.renderer = renderer;
    new DelayedPostCallback(1234).invoke(handle);
    shadowOf(Looper.getMainLooper()).idle();
    print("DelayedPostCallback(1234) positionAdvancing", renderer.positionAdvancing);
    SinkHandle replaced = new SinkHandle();
    replaced.sink = handle.sink;
    renderer.positionAdvancing = false;
    new DelayedPostCallback(99).invoke(replaced);
    print("DelayedPostCallback(99) on a replaced handle: positionAdvancing", renderer.positionAdvancing);
    AudioTrackHolder output = new AudioTrackHolder();
    output.listeners.add(handle);
    ValueHolder callback = new ValueHolder();
    callback.third = output;
    StreamEventListener events = new StreamEventListener(callback);
    handle.sink.playing = true;
    events.onDataRequest(track, 4096);
    print("StreamEventListener.onDataRequest while playing", "sent");
    events.onPresentationEnded(track);
    print("StreamEventListener.onPresentationEnded presentationEnded", handle.sink.presentationEnded);

    ByteBuffer stream = ByteBuffer.wrap(new byte[] {0, 0, 0, 1, 0x67, 1, 2, 0, 0, 1, 0x68, 3, 0, 0, 1, 0x65, 4, 5, 6});
    List<ByteBuffer> units = NalUnitSplitter.splitNalUnits(stream);
    StringBuilder sizes = new StringBuilder();
    for (ByteBuffer unit : units) {
      sizes.append(unit.remaining()).append(" bytes from 0x").append(Integer.toHexString(unit.get(0))).append("; ");
    }
    print("NalUnitSplitter.splitNalUnits(3 units)", sizes + "stream position " + stream.position());
    print("NalUnitSplitter.splitNalUnits(07 00 00 01 ..)", outcome(() -> NalUnitSplitter.splitNalUnits(ByteBuffer.wrap(new byte[] {7, 0, 0, 1, 9}))));
    ByteBuffer field = LengthDelimitedEncoder.encodeLengthDelimited(new LengthDelimitedField(1, ByteBuffer.allocate(300)));
    print("LengthDelimitedEncoder(field 1, 300 bytes)", String.format("%d bytes, starting %02X %02X %02X", field.remaining(), field.get(0), field.get(1), field.get(2)));
    print("LengthDelimitedEncoder(field 1, no bytes)", outcome(() -> LengthDelimitedEncoder.encodeLengthDelimited(new LengthDelimitedField(1, ByteBuffer.allocate(0)))));
    FallbackOptions fallback = ReadyCounter.summarize(new ExoTrackSelection() {
      @Override
      public int length() {
        return 4;
      }

      @Override
      public boolean isTrackExcluded(int index, long nowMs) {
        return index % 2 == 1;
      }
    });
    print("ReadyCounter.summarize(4 tracks, 2 excluded)", "locations " + fallback.numberOfLocations + "/" + fallback.numberOfExcludedLocations
        + " excluded, tracks " + fallback.numberOfTracks + "/" + fallback.numberOfExcludedTracks + " excluded");
  }

  /** What a call returned, or the exception that it threw. */
  static Object outcome(java.util.concurrent.Callable<?> call) {
    try {
      return call.call();
    } catch (Exception e) {
      return e.toString();
    }
  }

  static Object outcome(Runnable call) {
    return outcome(() -> {
      call.run();
      return "done";
    });
  }

  static boolean runs(String group) {
    boolean all = PIECES.size() == 1 && PIECES.contains("");
    if (all || PIECES.contains(group)) {
      System.out.println("== " + group);
      return true;
    }
    return false;
  }

  static void print(String call, Object result) {
    System.out.println(call + " -> " + result);
  }
}
