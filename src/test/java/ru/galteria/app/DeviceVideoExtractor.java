/*
 * Shadows MediaExtractor so that the first setDataSource for a path runs ffprobe on that file's
 * first video stream and first audio stream. A track is registered through
 * ShadowMediaExtractor.addTrack for each stream found, with empty sample data. The probed set
 * stops a path from getting its tracks twice, and reset clears it together with the shadow's own
 * tracks. probe also supplies DeviceVideoRetriever's metadata, turning ffprobe's flat output into
 * a map from field names to unquoted values.
 */
package ru.galteria.app;

import android.media.MediaExtractor;
import android.media.MediaFormat;
import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

/**
 * The device's media extractor for real video files: the video and audio tracks that ffprobe finds
 * (files with none keep the tracks given to ShadowMediaExtractor.addTrack).
 */
@Implements(MediaExtractor.class)
public class DeviceVideoExtractor extends ShadowMediaExtractor {
  /**
   * Static, so it outlives each extractor and lasts until reset.
   */
  private static final Set<String> probed = new HashSet<>();

  @Implementation
  @Override
  protected void setDataSource(String path) {
    if (probed.add(path)) {
      Map<String, String> video = probe(path, "v:0");
      // A width appears only when ffprobe found a video stream. Its codec name picks HEVC, or AVC
      // for anything else, and its duration in seconds becomes microseconds: 2.5 becomes 2500000.
      if (video.containsKey("width")) {
        MediaFormat format = MediaFormat.createVideoFormat(
            video.get("codec_name").equals("hevc") ? "video/hevc" : "video/avc",
            Integer.parseInt(video.get("width")), Integer.parseInt(video.get("height")));
        format.setLong(MediaFormat.KEY_DURATION, Math.round(Double.parseDouble(video.get("duration")) * 1e6));
        format.setInteger(MediaFormat.KEY_BIT_RATE, Integer.parseInt(video.get("bit_rate")));
        addTrack(DataSource.toDataSource(path), format, new byte[0]);
      }
      Map<String, String> audio = probe(path, "a:0");
      if (audio.containsKey("sample_rate")) {
        addTrack(DataSource.toDataSource(path), MediaFormat.createAudioFormat("audio/mp4a-latm",
            Integer.parseInt(audio.get("sample_rate")), Integer.parseInt(audio.get("channels"))), new byte[0]);
      }
    }
    // Runs for every call, including paths already probed, so the shadow sees the tracks
    // registered earlier.
    super.setDataSource(path);
  }

  @Resetter
  public static void reset() {
    probed.clear();
    ShadowMediaExtractor.reset();
  }

  /** The stream's fields (and the container's bit rate as format_bit_rate) as ffprobe reads them; empty for no such stream. */
  static Map<String, String> probe(String path, String stream) {
    Map<String, String> values = new HashMap<>();
    // A null or missing path gives an empty map, which callers read as no stream.
    if (path == null || !new File(path).isFile()) {
      return values;
    }
    try {
      Process ffprobe = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", stream, "-show_entries",
          "stream=codec_name,width,height,duration,bit_rate,sample_rate,channels:format=bit_rate", "-of", "flat", path)
          .start();
      for (String line : new String(ffprobe.getInputStream().readAllBytes()).split("\n")) {
        String[] pair = line.split("=", 2);
        // ffprobe writes "N/A" for a field it lacks. Such fields are left out, so containsKey
        // tells whether a value exists.
        if (pair.length == 2 && !pair[1].equals("\"N/A\"")) {
          // Flat output lines look like streams.stream.0.width=1920 and format.bit_rate="500000".
          // The first gives the key width, the second gives format_bit_rate, and quotes are
          // stripped from the value.
          String key = pair[0].startsWith("format.") ? "format_" + pair[0].substring(7) : pair[0].replaceAll(".*\\.", "");
          values.put(key, pair[1].replace("\"", ""));
        }
      }
      ffprobe.waitFor();
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
    return values;
  }
}
