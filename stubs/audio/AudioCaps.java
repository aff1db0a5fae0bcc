// Stand-in for Media3's AudioCapabilities (AAR only), under the name CallbackRunnable gives it:
// the encodings and channel count that the device audio is routed to plays.
package audio;

import android.content.Context;
import android.media.AudioDeviceInfo;
import java.util.Arrays;

public final class AudioCaps {
  public final int[] encodings;
  public final int maxChannelCount;

  private AudioCaps(int[] encodings, int maxChannelCount) {
    this.encodings = encodings;
    this.maxChannelCount = maxChannelCount;
  }

  /** An HDMI sink's own encodings and channel counts; any other route plays PCM 16-bit, up to 8 channels. */
  public static AudioCaps forRoute(Context context, attrs.AudioSettings attributes, AudioDeviceInfo routedDevice) {
    int type = routedDevice == null ? AudioDeviceInfo.TYPE_UNKNOWN : routedDevice.getType();
    if (type != AudioDeviceInfo.TYPE_HDMI && type != AudioDeviceInfo.TYPE_HDMI_ARC && type != AudioDeviceInfo.TYPE_HDMI_EARC) {
      return new AudioCaps(new int[] {android.media.AudioFormat.ENCODING_PCM_16BIT}, 8);
    }
    return new AudioCaps(routedDevice.getEncodings(), Arrays.stream(routedDevice.getChannelCounts()).max().orElse(2));
  }

  @Override
  public String toString() {
    return "AudioCaps" + Arrays.toString(encodings) + " max channels " + maxChannelCount;
  }
}
