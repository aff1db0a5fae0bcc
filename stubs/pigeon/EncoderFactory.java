// Stand-in for the record plugin's Format base: an encoder's MediaFormat and output container. A
// format is supported when the device has an encoder for its MIME type (raw PCM needs none).
package pigeon;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import app.media.ContainerWriter;
import config.AudioConfig;

public abstract class EncoderFactory {
  public abstract String getMimeType();

  public abstract MediaFormat createMediaFormat(AudioConfig config);

  public abstract ContainerWriter createEncoder(MediaFormat format, String path) throws Exception;

  public boolean isSupported(AudioConfig config) {
    if (getMimeType().equals(MediaFormat.MIMETYPE_AUDIO_RAW)) {
      return true;
    }
    for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
      if (info.isEncoder()) {
        for (String type : info.getSupportedTypes()) {
          if (type.equalsIgnoreCase(getMimeType())) {
            return true;
          }
        }
      }
    }
    return false;
  }
}
