/*
 * Runs the light_compressor plugin's methods through MainActivity's engine, or through a bare
 * engine, on real MP4 files. ffmpeg makes the files from a test pattern and a sine tone, and
 * DeviceVideoRetriever and DeviceVideoExtractor act as shadows for the media classes. video makes
 * each file once per name, in a folder shared by the whole class, so later tests reuse it.
 * compression builds the default argument map that each test edits, and listen subscribes to a
 * progress event channel. Failures come back either as result maps with error keys or as
 * FlutterException codes, which error collects.
 */
package ru.galteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.BitmapFactory;
import android.os.Looper;
import com.gurfdev.light_compressor_v2.CompressionForegroundService;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.FlutterException;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The light_compressor plugin's jobs, called through MainActivity as Dart calls them, on short ffmpeg-made videos. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceVideoRetriever.class, DeviceVideoExtractor.class})
public class VideoCompressionTest {
  private static final String CHANNEL = "light_compressor";

  // A class rule, so the videos outlive each test and are made once for the whole class.
  @ClassRule public static final TemporaryFolder videos = new TemporaryFolder();

  /** A test-pattern video with sound, made once per name. */
  private static String video(String name, String size, int seconds, String bitrate) throws Exception {
    File file = new File(videos.getRoot(), name + ".mp4");
    // Reuse depends on the name only: a later call with another size, length or bitrate gets the
    // existing file.
    if (!file.exists()) {
      // Takes two lavfi inputs, a test pattern at 25 fps and a sine tone. The noise filter adds
      // new noise to each frame (allf=t), -g 12 puts a keyframe every 12 frames, and -shortest
      // ends the file with the shorter stream. ffmpeg must be on the PATH.
      Process ffmpeg = new ProcessBuilder("ffmpeg", "-v", "error", "-f", "lavfi", "-i",
          "testsrc=duration=" + seconds + ":size=" + size + ":rate=25", "-f", "lavfi", "-i", "sine=duration=" + seconds,
          "-vf", "noise=alls=20:allf=t", "-c:v", "libx264", "-b:v", bitrate, "-g", "12", "-c:a", "aac", "-shortest",
          file.getPath()).inheritIO().start();
      // A nonzero exit fails the test here rather than later on a missing file.
      assertEquals(0, ffmpeg.waitFor());
    }
    return file.getPath();
  }

  private static Map<String, Object> compression(String path, String name, String quality) {
    // A HashMap, because tests pass a null path and name, which Map.of rejects; tests also add and
    // replace entries.
    Map<String, Object> arguments = new HashMap<>();
    arguments.put("path", path);
    arguments.put("videoName", name);
    arguments.put("isMinBitrateCheckEnabled", false);
    arguments.put("isSharedStorage", false);
    arguments.put("disableAudio", false);
    // Keeps the source's size unless a test overrides it, so output from the 320x240 clip stays
    // 320 wide.
    arguments.put("keepOriginalResolution", true);
    arguments.put("saveAt", "Movies");
    arguments.put("videoQuality", quality);
    return arguments;
  }

  /** Listens on an event channel as Dart does; the events are added to the list. */
  private static List<Object> listen(BinaryMessenger dart, String stream) {
    List<Object> events = new ArrayList<>();
    // Events are decoded as they arrive and kept in arrival order, so the last one is the latest
    // progress.
    dart.setMessageHandler(stream, (message, reply) -> events.add(StandardMethodCodec.INSTANCE.decodeEnvelope(message)));
    // A listen call with no reply handler is how Dart starts an event channel's stream.
    dart.send(stream, StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall("listen", null)), null);
    return events;
  }

  private static String error(BinaryMessenger dart, String method, Object arguments) throws Exception {
    try {
      DartSide.invoke(dart, CHANNEL, method, arguments);
    } catch (FlutterException e) {
      return e.code;
    }
    // Reached only when the call succeeded.
    throw new AssertionError(method + " did not fail");
  }

  @Test
  public void compressesAVideoAtTwoQualitiesWithProgress() throws Exception {
    BinaryMessenger dart = DartSide.of(DartSide.launch());
    List<Object> progress = listen(dart, "compression/stream");
    String source = video("clip", "320x240", 2, "3M");
    // Each call blocks until its compression replies, with the output path under onSuccess.
    Map<?, ?> low = (Map<?, ?>) DartSide.invoke(dart, CHANNEL, "startCompression", compression(source, "low", "very_low"));
    Map<?, ?> high = (Map<?, ?>) DartSide.invoke(dart, CHANNEL, "startCompression", compression(source, "high", "very_high"));
    File lowFile = new File((String) low.get("onSuccess"));
    File highFile = new File((String) high.get("onSuccess"));
    assertEquals(lowFile.length(), low.get("size"));
    // very_low must give a file that is non-empty but smaller than very_high gives from the same
    // source.
    assertTrue(lowFile.length() > 0 && lowFile.length() < highFile.length());
    assertEquals(320, low.get("width"));
    // Progress ends at exactly 100.0 percent.
    assertEquals(100.0, ((Map<?, ?>) progress.get(progress.size() - 1)).get("percent"));
    assertEquals(false, DartSide.invoke(dart, CHANNEL, "isCompressing", null));
  }

  @Test
  public void sizeFormatAndEditsShapeTheOutput() throws Exception {
    BinaryMessenger dart = DartSide.of(DartSide.launch());
    // Uses "high" quality, but scaled down to 160x120, in H.265, without audio.
    Map<String, Object> arguments = compression(video("clip", "320x240", 2, "3M"), "edited", "high");
    arguments.put("keepOriginalResolution", false);
    arguments.put("videoWidth", 160);
    arguments.put("videoHeight", 120);
    arguments.put("videoFormat", "h265");
    arguments.put("disableAudio", true);
    // Trimming from 500 to 1500 ms leaves 1 s, and a 90-degree rotation swaps the sides, so the
    // probe sees 120x160.
    arguments.put("edit", Map.of("trimStartMs", 500, "trimEndMs", 1500, "rotationDegrees", 90));
    Map<?, ?> done = (Map<?, ?>) DartSide.invoke(dart, CHANNEL, "startCompression", arguments);
    Map<String, String> video = DeviceVideoExtractor.probe((String) done.get("onSuccess"), "v:0");
    assertEquals("hevc", video.get("codec_name"));
    assertEquals("120x160", video.get("width") + "x" + video.get("height"));
    assertEquals(1.0, Double.parseDouble(video.get("duration")), 0.1);
    // With audio disabled, probing a:0 finds no stream with a sample rate.
    assertFalse(DeviceVideoExtractor.probe((String) done.get("onSuccess"), "a:0").containsKey("sample_rate"));
  }

  @Test
  public void batchAnswersInInputOrderUnderANotification() throws Exception {
    MainActivity activity = DartSide.launch();
    BinaryMessenger dart = DartSide.of(activity);
    List<Object> progress = listen(dart, "compression/batch-stream");
    Map<String, Object> arguments = compression(null, null, "low");
    // Results must follow the order of paths, whichever job finishes first.
    arguments.put("paths", List.of(video("long", "320x240", 3, "3M"), video("clip", "320x240", 2, "3M")));
    arguments.put("videoNames", List.of("first", "second"));
    // Both jobs may run at once, and "background" asks for the foreground service with its
    // notification.
    arguments.put("maxConcurrent", 2);
    arguments.put("background", Map.of("notificationTitle", "Compressing"));
    List<?> results = (List<?>) DartSide.invoke(dart, CHANNEL, "startBatchCompression", arguments);
    assertEquals(video("long", "320x240", 3, "3M"), ((Map<?, ?>) results.get(0)).get("path"));
    assertTrue(((String) ((Map<?, ?>) results.get(0)).get("onSuccess")).endsWith("first.mp4"));
    assertTrue(((String) ((Map<?, ?>) results.get(1)).get("onSuccess")).endsWith("second.mp4"));
    Map<?, ?> last = (Map<?, ?>) progress.get(progress.size() - 1);
    assertEquals(2, last.get("done"));
    // The final batch event shows both videos done and an overall 100.0.
    assertEquals(100.0, last.get("overallPercent"));
    assertEquals(CompressionForegroundService.class.getName(),
        shadowOf(activity.getApplication()).getNextStartedService().getComponent().getClassName());
    // The service's title is null once the batch has ended.
    assertEquals(null, CompressionForegroundService.Companion.getCurrentTitle());
  }

  @Test
  public void sharedStorageCompressesOnAnEngineWithNoActivity() throws Exception {
    // A bare engine with the app's plugins registered and no activity attached.
    FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
    app.pigeon.EnginePlugins.register(engine);
    Map<String, Object> arguments = compression(video("clip", "320x240", 2, "3M"), "shared", "low");
    arguments.put("isSharedStorage", true);
    Map<?, ?> done = (Map<?, ?>) DartSide.invoke(engine.getDartExecutor().getDartSide(), CHANNEL, "startCompression", arguments);
    // With shared storage, the output lands in the saveAt directory, Movies.
    assertTrue(((String) done.get("onSuccess")).endsWith("Movies/shared.mp4"));
  }

  @Test
  public void cancelStopsARunningCompression() throws Exception {
    BinaryMessenger dart = DartSide.of(DartSide.launch());
    // Long enough to be still running when the cancel comes, however fast the machine.
    Map<String, Object> arguments = compression(video("long", "640x480", 20, "3M"), "cancelled", "medium");
    arguments.put("twoPass", true);
    AtomicReference<Object> reply = new AtomicReference<>();
    // send rather than invoke, so the test goes on while the compression runs; the reply is stored
    // whenever it comes.
    dart.send(CHANNEL, StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall("startCompression", arguments)),
        message -> reply.set(StandardMethodCodec.INSTANCE.decodeEnvelope(message)));
    assertEquals(true, DartSide.invoke(dart, CHANNEL, "isCompressing", null));
    DartSide.invoke(dart, CHANNEL, "cancelCompression", null);
    // Polls up to 1200 times, 50 ms apart, which is about a minute.
    for (int i = 0; reply.get() == null && i < 1200; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(50);
    }
    // A cancelled job answers with onCancelled alone.
    assertEquals(Map.of("onCancelled", true), reply.get());
    assertEquals(false, DartSide.invoke(dart, CHANNEL, "isCompressing", null));
  }

  @Test
  public void estimateFollowsTheQualitysShareOfTheBitrate() throws Exception {
    BinaryMessenger dart = DartSide.of(DartSide.launch());
    Map<String, Object> arguments = compression(video("clip", "320x240", 2, "3M"), null, "low");
    // With audio disabled, the estimate is based on the video bitrate alone.
    arguments.put("disableAudio", true);
    Map<?, ?> estimate = (Map<?, ?>) DartSide.invoke(dart, CHANNEL, "getCompressionEstimate", arguments);
    long bitrate = (Long) estimate.get("videoBitrate");
    assertEquals(2000L, estimate.get("durationMs"));
    // Bits per second times 2 s, divided by 8 bits per byte; for example, a 500000 bps video
    // bitrate would give 125000 bytes.
    assertEquals(bitrate * 2 / 8, (long) (Long) estimate.get("estimatedSizeBytes"));
    arguments.put("videoBitrateInMbps", 1);
    // 1 Mbps is taken as 1000000 bits per second.
    assertEquals(1_000_000L, ((Map<?, ?>) DartSide.invoke(dart, CHANNEL, "getCompressionEstimate", arguments)).get("videoBitrate"));
  }

  @Test
  public void mediaInfoDescribesTheVideo() throws Exception {
    BinaryMessenger dart = DartSide.of(DartSide.launch());
    String source = video("clip", "320x240", 2, "3M");
    Map<?, ?> info = (Map<?, ?>) DartSide.invoke(dart, CHANNEL, "getMediaInfo", Map.of("path", source));
    assertEquals(320, info.get("width"));
    assertEquals(240, info.get("height"));
    // durationMs is a Long, and fileSize is the source's length in bytes.
    assertEquals(2000L, info.get("durationMs"));
    assertEquals(new File(source).length(), info.get("fileSize"));
    assertEquals("video/mp4", info.get("mimeType"));
  }

  @Test
  public void thumbnailsAreJpegsInTheCacheThatClearCacheRemoves() throws Exception {
    BinaryMessenger dart = DartSide.of(DartSide.launch());
    String source = video("clip", "320x240", 2, "3M");
    String one = (String) DartSide.invoke(dart, CHANNEL, "getVideoThumbnail", Map.of("path", source, "positionInMs", 500));
    List<?> three = (List<?>) DartSide.invoke(dart, CHANNEL, "getVideoThumbnails", Map.of("path", source,
        "requests", List.of(Map.of("positionInMs", 0), Map.of("positionInMs", 1000, "quality", 90), Map.of("positionInMs", -5))));
    assertEquals(3, three.size());
    BitmapFactory.Options bounds = new BitmapFactory.Options();
    // Decodes only the bounds, reading the width without loading the pixels.
    bounds.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(one, bounds);
    // Thumbnails keep the source's width of 320.
    assertEquals(320, bounds.outWidth);
    byte[] jpeg = Files.readAllBytes(new File(one).toPath());
    // 0xFFD8 is JPEG's start-of-image marker.
    assertEquals(0xffd8, (jpeg[0] & 0xff) << 8 | jpeg[1] & 0xff);
    assertEquals(true, DartSide.invoke(dart, CHANNEL, "clearCache", null));
    // clearCache deletes the thumbnails from both calls.
    assertFalse(new File(one).exists() || new File((String) three.get(2)).exists());
  }

  @Test
  public void failuresAnswerAsTheCallsSay() throws Exception {
    BinaryMessenger dart = DartSide.of(DartSide.launch());
    String missing = new File(videos.getRoot(), "missing.mp4").getPath();
    Map<?, ?> notFound = (Map<?, ?>) DartSide.invoke(dart, CHANNEL, "startCompression", compression(missing, "x", "low"));
    // A missing source comes back as a result map with errorType NOT_FOUND, not as a thrown error.
    assertEquals("NOT_FOUND", notFound.get("errorType"));
    Map<String, Object> lowBitrate = compression(video("thin", "160x120", 1, "200k"), "thin", "low");
    lowBitrate.put("isMinBitrateCheckEnabled", true);
    // 200k at 160x120 with the minimum-bitrate check turned on answers with onFailure.
    assertTrue(((Map<?, ?>) DartSide.invoke(dart, CHANNEL, "startCompression", lowBitrate)).containsKey("onFailure"));
    // A call with no path at all throws, with the code "error".
    assertEquals("error", error(dart, "startCompression", Map.of("videoName", "x")));
    assertEquals("VIDEO_NOT_FOUND", error(dart, "getVideoThumbnails", Map.of("path", missing)));
    assertEquals("VIDEO_NOT_FOUND", error(dart, "getVideoThumbnail", Map.of("path", missing)));
    // An empty argument map has no path, so the estimate also reports VIDEO_NOT_FOUND.
    assertEquals("VIDEO_NOT_FOUND", error(dart, "getCompressionEstimate", Map.of()));
    assertEquals("VIDEO_NOT_FOUND", error(dart, "getMediaInfo", Map.of("path", missing)));
    // A batch whose only video is missing, with no names, answers an empty list.
    assertEquals(List.of(), DartSide.invoke(dart, CHANNEL, "startBatchCompression",
        Map.of("paths", List.of(missing), "videoNames", List.of())));
    // A missing video fails alone: the one beside it still compresses.
    Map<String, Object> batch = compression(null, null, "low");
    batch.put("paths", List.of(missing, video("clip", "320x240", 2, "3M")));
    batch.put("videoNames", List.of("gone", "kept"));
    batch.put("maxConcurrent", 2);
    List<?> results = (List<?>) DartSide.invoke(dart, CHANNEL, "startBatchCompression", batch);
    assertEquals("NOT_FOUND", ((Map<?, ?>) results.get(0)).get("errorType"));
    assertTrue(((String) ((Map<?, ?>) results.get(1)).get("onSuccess")).endsWith("kept.mp4"));
    // compress is not a method of this channel.
    assertEquals(DartSide.NOT_IMPLEMENTED, DartSide.invoke(dart, CHANNEL, "compress", null));
  }
}
