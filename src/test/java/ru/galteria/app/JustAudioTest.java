/*
 * Drives the just_audio plugin registered on MainActivity's engine over its method and event
 * channels, with Robolectric's ShadowMediaPlayer playing the sound. Before each test, start
 * launches the activity, writes a one-second silent WAV and makes the shadow player take each
 * source's length from AppStart.wavDurationMs. player sends init and then subscribes to that
 * player's event channel, so every state map, error code or end of stream lands in events in
 * arrival order. call and pass move the main looper, so posted replies and timed updates happen
 * before the asserts read events.
 */
package ru.galteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.FlutterException;
import io.flutter.plugin.common.StandardMethodCodec;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The just_audio plugin through MainActivity's engine, as the Dart side calls it. */
@RunWith(RobolectricTestRunner.class)
public class JustAudioTest {
  private static final String METHODS = "com.example.just_audio.methods";
  @Rule public TemporaryFolder folder = new TemporaryFolder();
  private final List<Object> events = new ArrayList<>();
  private MainActivity activity;
  private BinaryMessenger dart;
  private String wav;

  @Before
  public void start() throws Exception {
    // The shadow player takes each file's length from this provider, which gives 1000 ms for the
    // WAV written below.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(AppStart.wavDurationMs(source, 0), 0));
    activity = DartSide.launch();
    dart = DartSide.of(activity);
    // One second of 16-bit mono silence at 8 kHz.
    File file = folder.newFile("tone.wav");
    ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
    // The RIFF size is the 36 header bytes after that field plus the 16000 data bytes. The fmt
    // chunk says PCM, one channel, 8000 samples a second, 16000 bytes a second, and 2-byte frames
    // of 16 bits, so the 16000 data bytes last exactly one second.
    header.put("RIFF".getBytes()).putInt(36 + 16000).put("WAVEfmt ".getBytes()).putInt(16)
        .putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2)
        .putShort((short) 16).put("data".getBytes()).putInt(16000);
    try (FileOutputStream out = new FileOutputStream(file)) {
      out.write(header.array());
      out.write(new byte[16000]);
    }
    wav = file.getPath();
  }

  private Object call(String channel, String method, Object arguments) throws Exception {
    Object reply = DartSide.invoke(dart, channel, method, arguments);
    // Runs what the plugin posted to the main looper, so its events are already in events when the
    // caller reads them.
    shadowOf(Looper.getMainLooper()).idle();
    return reply;
  }

  /** Makes a player and listens to its events, as just_audio's Dart side does. */
  private String player(String id) throws Exception {
    call(METHODS, "init", Map.of("id", id));
    // A null message is how an event channel ends its stream, and it is kept as "end". An error
    // envelope makes decodeEnvelope throw, so only its code is kept.
    dart.setMessageHandler("com.example.just_audio.events." + id, (message, reply) -> {
      try {
        events.add(message == null ? "end" : StandardMethodCodec.INSTANCE.decodeEnvelope(message));
      } catch (FlutterException e) {
        events.add(e.code);
      }
    });
    // The handler is set before listen, so events sent in answer to the subscription are not lost.
    call("com.example.just_audio.events." + id, "listen", null);
    return METHODS + "." + id;
  }

  private Object last(String key) {
    // Assumes the newest entry is a state map; if the stream's last entry is "end" or an error
    // code, the cast throws ClassCastException.
    return ((Map<?, ?>) events.get(events.size() - 1)).get(key);
  }

  private static void pass(long ms) {
    // Advances the main looper's clock, running each timed position update that falls within the
    // span.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
  }

  @Test
  public void playsALoadedFileToTheEndAndDisposesIt() throws Exception {
    String p1 = player("p1");
    assertEquals(Map.of("duration", 1000000L), call(p1, "load", Map.of("audioSource", Map.of("uri", "file://" + wav))));
    assertEquals("ready", last("processingState"));
    call(p1, "play", Map.of());
    pass(300);
    // 600000 µs is 600 ms. Pausing straight after makes the plugin send the position it now holds.
    call(p1, "seek", Map.of("position", 600000));
    call(p1, "pause", Map.of());
    assertEquals(600000L, ((Number) last("updatePosition")).longValue());
    call(p1, "play", Map.of());
    // Resuming at 600 ms and running 500 ms passes the 1000 ms end, so the last event is
    // completed, at exactly the file's length.
    pass(500);
    assertEquals("completed", last("processingState"));
    assertEquals(1000000L, ((Number) last("updatePosition")).longValue());
    call(METHODS, "disposePlayer", Map.of("id", "p1"));
    assertEquals("end", events.get(events.size() - 1));
    // After disposal the per-player channel no longer answers, so the call gets the
    // not-implemented reply.
    assertSame(DartSide.NOT_IMPLEMENTED, call(p1, "play", Map.of()));
  }

  @Test
  public void playbackMovingAgainAfterAStallSendsAFreshEvent() throws Exception {
    String p1 = player("p1");
    call(p1, "load", Map.of("audioSource", Map.of("uri", wav)));
    call(p1, "play", Map.of());
    call(p1, "pause", Map.of());
    // Paused, the renderers see the same position once a second.
    pass(3500);
    call(p1, "play", Map.of());
    // Exactly one new event must arrive within 50 ms of play after the long pause.
    int before = events.size();
    pass(50);
    assertEquals(before + 1, events.size());
    assertEquals("ready", last("processingState"));
  }

  @Test
  public void disposeAllAndEngineRestartReleaseEveryPlayer() throws Exception {
    player("p1");
    player("p2");
    call(METHODS, "disposeAllPlayers", null);
    // Each disposed player closes its event stream, so two "end" entries appear.
    assertEquals(2, events.stream().filter("end"::equals).count());
    events.clear();
    String p3 = player("p3");
    // Restarting the engine must also release p3: its stream ends and its channel stops answering.
    activity.getFlutterEngine().restart();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("end", events.get(events.size() - 1));
    assertSame(DartSide.NOT_IMPLEMENTED, call(p3, "play", Map.of()));
  }

  @Test
  public void failuresReachDart() throws Exception {
    String p1 = player("p1");
    FlutterException missing = assertThrows(FlutterException.class,
        () -> call(p1, "load", Map.of("audioSource", Map.of("uri", wav + ".missing"))));
    // The same code also arrives on the event stream, and the state falls back to idle.
    assertEquals("2005", missing.code);
    assertEquals(true, events.contains("2005"));
    assertEquals("idle", last("processingState"));
  }
}
