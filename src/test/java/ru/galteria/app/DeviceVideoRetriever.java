/*
 * Shadows MediaMetadataRetriever in three steps. setDataSource only checks that the file exists
 * and remembers its path. extractMetadata probes the first video stream again on each call through
 * DeviceVideoExtractor.probe. getFrameAtTime has ffmpeg write one frame to a temporary PNG and
 * decodes that PNG into a bitmap.
 */
package ru.galteria.app;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import java.io.File;
import java.util.Map;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/**
 * The device's media retriever for real video files: their metadata as ffprobe reads it and their
 * frames as ffmpeg decodes them (the nearest earlier sync frame, or the exact one for
 * OPTION_CLOSEST).
 */
@Implements(MediaMetadataRetriever.class)
public class DeviceVideoRetriever extends ShadowMediaMetadataRetriever {
  private String path;

  @Implementation
  @Override
  protected void setDataSource(String path) {
    if (!new File(path).isFile()) {
      throw new IllegalArgumentException("no such file: " + path);
    }
    this.path = path;
  }

  @Implementation
  @Override
  protected String extractMetadata(int key) {
    Map<String, String> probe = DeviceVideoExtractor.probe(path, "v:0");
    switch (key) {
      case MediaMetadataRetriever.METADATA_KEY_DURATION:
        // ffprobe gives seconds and Android expects milliseconds: 12.345 becomes 12345.
        return probe.containsKey("duration") ? String.valueOf(Math.round(Double.parseDouble(probe.get("duration")) * 1000)) : null;
      case MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH:
        return probe.get("width");
      case MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT:
        return probe.get("height");
      case MediaMetadataRetriever.METADATA_KEY_BITRATE:
        return probe.get("format_bit_rate");
      case MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION:
        // Whenever a video stream exists, rotation is answered as 0 and the type as video/mp4.
        // Without a video stream, both answers are null.
        return probe.containsKey("width") ? "0" : null;
      case MediaMetadataRetriever.METADATA_KEY_MIMETYPE:
        return probe.containsKey("width") ? "video/mp4" : null;
      default:
        return null;
    }
  }

  @Implementation
  @Override
  protected Bitmap getFrameAtTime(long timeUs, int option) {
    try {
      File frame = File.createTempFile("frame", ".png");
      // -ss placed before -i seeks in the input. -noaccurate_seek stops at the sync frame before
      // the time, while -accurate_seek decodes on to the exact time. Microseconds become seconds,
      // so 1500000 gives 1.5.
      Process ffmpeg = new ProcessBuilder("ffmpeg", "-y", "-v", "error",
          option == MediaMetadataRetriever.OPTION_CLOSEST ? "-accurate_seek" : "-noaccurate_seek",
          "-ss", String.valueOf(timeUs / 1e6), "-i", path, "-frames:v", "1", frame.getPath()).inheritIO().start();
      ffmpeg.waitFor();
      // If ffmpeg writes no frame, the file stays empty and the answer is null.
      Bitmap bitmap = frame.length() > 0 ? BitmapFactory.decodeFile(frame.getPath()) : null;
      frame.delete();
      return bitmap;
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }
}
