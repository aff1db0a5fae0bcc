/*
 * Drives the record plugin as Dart does. Microphone supplies a 300 ms 440 Hz sine at 16000 Hz as
 * the device's input, along with pass-through encoders. setUp writes that WAV, keeps its sample
 * bytes in input, creates recorder r1, and subscribes to its state and stream channels, whose
 * events land in states and stream. Recording runs in real time, so tests wait with settle and
 * settleUntil, which keep running the main looper while they sleep. Because the encoders copy
 * their input, outputs are compared with input byte for byte.
 */
package ru.galteria.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.FlutterException;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The record plugin through MainActivity's engine, as the Dart side calls it. */
@RunWith(RobolectricTestRunner.class)
public class RecordTest {
  private static final String CHANNEL = "com.llfbandit.record/messages";
  private final List<Object> states = new CopyOnWriteArrayList<>();
  private final List<Object> stream = new CopyOnWriteArrayList<>();
  private BinaryMessenger dart;
  private byte[] input;

  @Before
  public void setUp() throws Exception {
    Path wav = Microphone.sine(Files.createTempFile("sine", ".wav"), 16000, 300);
    byte[] file = Files.readAllBytes(wav);
    // Skips the 44-byte header that sine writes, leaving 9600 sample bytes.
    input = Arrays.copyOfRange(file, 44, file.length);
    // feedFrom must run before the recorder is created and started.
    Microphone.feedFrom(wav);
    dart = DartSide.of(DartSide.launch());
    DartSide.invoke(dart, CHANNEL, "create", Map.of("recorderId", "r1"));
    DartSide.listen(dart, "com.llfbandit.record/events/r1", states);
    DartSide.listen(dart, "com.llfbandit.record/eventsRecord/r1", stream);
  }

  private Object call(String method, Map<String, Object> arguments) throws Exception {
    Map<String, Object> all = new java.util.HashMap<>(arguments);
    // Every call names recorder r1; it is added to a copy because Map.of maps cannot be changed.
    all.put("recorderId", "r1");
    return DartSide.invoke(dart, CHANNEL, method, all);
  }

  private static void settle(long millis) throws InterruptedException {
    // Runs the main looper every 20 ms for the given time, then once more so that work posted near
    // the end is handled too.
    for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Lets the device run until done, however loaded the machine is (a minute at most). */
  private static void settleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
    // At most 3000 rounds of at least 20 ms each, which is about a minute. The assert fails the
    // test if done is still false.
    for (int i = 0; !done.getAsBoolean() && i < 3000; i++) {
      settle(20);
    }
    assertTrue(done.getAsBoolean());
  }

  /** Until this many recordings have taken in the whole file. */
  private static void untilPlayed(int recordings) throws InterruptedException {
    // played counts every recording since feedFrom, so the second stream waits for 2.
    settleUntil(() -> Microphone.played.get() >= recordings);
  }

  @Test
  public void recordsWavWithPauseAndResume() throws Exception {
    File out = new File(Files.createTempDirectory("rec").toFile(), "a.wav");
    call("start", Map.of("path", out.getPath(), "encoder", "wav", "sampleRate", 16000, "numChannels", 1));
    settle(100);
    call("pause", Map.of());
    // The recording thread takes the pause at its next read.
    settleUntil(() -> states.contains(0));
    assertEquals(true, call("isPaused", Map.of()));
    call("resume", Map.of());
    // Waits until the recording has read every sample, so the file holds the whole input.
    untilPlayed(1);
    assertEquals(out.getPath(), call("stop", Map.of()));
    settle(50);

    byte[] written = Files.readAllBytes(out.toPath());
    assertEquals("RIFF", new String(written, 0, 4));
    // In the 44-byte header, bytes 24 and 25 hold the low half of the little-endian sample rate,
    // 16000.
    assertEquals(16000, (written[24] & 0xff) | (written[25] & 0xff) << 8);
    // Pausing loses no samples, because the source only advances on reads, so the data equals the
    // input.
    assertArrayEquals(input, Arrays.copyOfRange(written, 44, written.length));
    // The state events follow the calls: start, pause (the 0 waited for above), resume, stop.
    assertEquals(List.of(1, 0, 1, 2), states);
  }

  @Test
  public void streamsPcmBytesAndAacInAdtsFrames() throws Exception {
    call("startStream", Map.of("encoder", "pcm16bits", "sampleRate", 16000, "numChannels", 1));
    untilPlayed(1);
    // A stream has no file, so stop answers null.
    assertNull(call("stop", Map.of()));
    settle(50);
    ByteArrayOutputStream received = new ByteArrayOutputStream();
    for (Object bytes : stream) {
      received.write((byte[]) bytes);
    }
    // The pcm16bits chunks, joined in order, equal the input exactly.
    assertArrayEquals(input, received.toByteArray());
    assertEquals(List.of(1, 2), states);

    stream.clear();
    call("startStream", Map.of("encoder", "aacLc", "sampleRate", 16000, "numChannels", 1));
    untilPlayed(2);
    call("stop", Map.of());
    settle(50);
    assertFalse(stream.isEmpty());
    int payload = 0;
    for (Object frame : stream) {
      byte[] adts = (byte[]) frame;
      // 0xFFF9 is the ADTS sync word with MPEG-2 and no CRC, so each header is 7 bytes.
      assertEquals(0xFF, adts[0] & 0xff);
      assertEquals(0xF9, adts[1] & 0xff);
      // The 13-bit frame length spans bytes 3 to 5 and includes the header, so it must equal the
      // frame's size.
      assertEquals(adts.length, (adts[3] & 3) << 11 | (adts[4] & 0xff) << 3 | (adts[5] & 0xff) >> 5);
      payload += adts.length - 7;
    }
    // The payloads add up to the PCM input's length because the AAC encoder copies its input.
    assertEquals(input.length, payload);
  }

  @Test
  public void failuresReachDartAsErrors() throws Exception {
    try {
      // A WAV stream is refused, and the call throws with code "record".
      call("startStream", Map.of("encoder", "wav"));
      throw new AssertionError("a WAV stream started");
    } catch (FlutterException e) {
      assertEquals("record", e.code);
    }
    settle(50);
    // The same error also reaches both event channels as their first event.
    assertTrue(states.get(0) instanceof FlutterException);
    assertTrue(stream.get(0) instanceof FlutterException);
    // With nothing recording, stop still answers null.
    assertNull(call("stop", Map.of()));
  }
}
