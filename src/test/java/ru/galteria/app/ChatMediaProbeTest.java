/*
 * Checks the chat media probe channel, which reports free and total storage and reads sizes,
 * durations, codecs and audio details from media files. mediaFile creates an empty file in the
 * cache directory and registers tracks for its path with ShadowMediaExtractor, so the extractor
 * reports those formats when the probe opens that path. error compares failures by code and throws
 * if the call succeeds.
 */
package ru.galteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.media.MediaFormat;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.FlutterException;
import java.io.File;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ChatMediaProbeTest {
  private static final String CHANNEL = "app.norderia/chat_media_probe";

  private static String error(BinaryMessenger dart, String method, Object arguments) throws Exception {
    try {
      DartSide.invoke(dart, CHANNEL, method, arguments);
    } catch (FlutterException e) {
      return e.code;
    }
    throw new AssertionError(method + " did not fail");
  }

  /**
   * The file is created so that its path exists, since a missing path is reported as unavailable.
   * Each track is registered with no sample data.
   */
  private static String mediaFile(MainActivity activity, String name, MediaFormat... tracks) throws Exception {
    File file = new File(activity.getCacheDir(), name);
    file.createNewFile();
    for (MediaFormat track : tracks) {
      ShadowMediaExtractor.addTrack(DataSource.toDataSource(file.getPath()), track, new byte[0]);
    }
    return file.getPath();
  }

  @Test
  public void storageInfoAnswersTheFilesDirectorysSpace() throws Exception {
    MainActivity activity = DartSide.launch();
    Map<?, ?> info = (Map<?, ?>) DartSide.invoke(DartSide.of(activity), CHANNEL, "storageInfo", null);
    // Other processes write to the same disk meanwhile: the free space may move a little.
    assertEquals(activity.getFilesDir().getUsableSpace(), ((Long) info.get("freeBytes")).doubleValue(), 256e6);
    // Total space does not move between the two reads, so it is compared exactly.
    assertEquals(activity.getFilesDir().getTotalSpace(), info.get("totalBytes"));
  }

  @Test
  public void inspectsAVideoWithSoundAndAnAudioFile() throws Exception {
    MainActivity activity = DartSide.launch();
    MediaFormat video = MediaFormat.createVideoFormat("video/avc", 1280, 720);
    // MediaFormat durations are in microseconds, so 4_500_000 comes back as 4500 ms.
    video.setLong(MediaFormat.KEY_DURATION, 4_500_000L);
    String clip = mediaFile(activity, "clip.mp4", video, MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2));
    String voice = mediaFile(activity, "voice.ogg", MediaFormat.createAudioFormat("audio/opus", 48000, 1));
    BinaryMessenger dart = DartSide.of(activity);

    Map<?, ?> clipInfo = (Map<?, ?>) DartSide.invoke(dart, CHANNEL, "inspectVideo", Map.of("path", clip));
    assertEquals(1280, clipInfo.get("width"));
    assertEquals(720, clipInfo.get("height"));
    assertEquals(4500L, clipInfo.get("durationMs"));
    // Codec names come from MIME types: video/avc gives h264, audio/mp4a-latm gives aac and
    // audio/opus gives opus.
    assertEquals("h264", clipInfo.get("videoCodec"));
    assertEquals(true, clipInfo.get("hasAudio"));
    assertEquals("aac", clipInfo.get("audioCodec"));

    Map<?, ?> voiceInfo = (Map<?, ?>) DartSide.invoke(dart, CHANNEL, "inspectAudio", Map.of("path", voice));
    assertEquals("opus", voiceInfo.get("codec"));
    assertEquals("audio/opus", voiceInfo.get("mimeType"));
    assertEquals(48000, voiceInfo.get("sampleRate"));
    assertEquals(1, voiceInfo.get("channelCount"));
    // No duration was set on this track, so durationMs is null rather than zero.
    assertNull(voiceInfo.get("durationMs"));
  }

  @Test
  public void blankMissingAndUnreadableFilesFail() throws Exception {
    MainActivity activity = DartSide.launch();
    BinaryMessenger dart = DartSide.of(activity);
    String voice = mediaFile(activity, "voice.ogg", MediaFormat.createAudioFormat("audio/opus", 48000, 1));
    String missing = new File(activity.getCacheDir(), "missing.mp4").getPath();

    // A blank path fails as invalid arguments.
    assertEquals("invalid_arguments", error(dart, "inspectVideo", Map.of("path", " ")));
    // An unknown method with no path fails as invalid arguments, while the same method with a
    // valid path answers notImplemented, so the path is checked before the method name.
    assertEquals("invalid_arguments", error(dart, "somethingElse", Map.of()));
    assertSame(DartSide.NOT_IMPLEMENTED, DartSide.invoke(dart, CHANNEL, "somethingElse", Map.of("path", voice)));
    // A missing file fails with a code that depends on the method: video_unavailable or
    // audio_unavailable.
    assertEquals("video_unavailable", error(dart, "inspectVideo", Map.of("path", missing)));
    assertEquals("audio_unavailable", error(dart, "inspectAudio", Map.of("path", missing)));
    // The audio file opens but holds no video track to read.
    assertEquals("media_probe_failed", error(dart, "inspectVideo", Map.of("path", voice)));
  }
}
