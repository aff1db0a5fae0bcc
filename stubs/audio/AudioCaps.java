// Stand-in for Media3's AudioCapabilities (AAR only), under the name CallbackRunnable gives it:
// the encodings and channel counts of the device that audio is routed to.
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

  /** PCM 16-bit in stereo, plus what the routed device reports. */
  public static AudioCaps forRoute(Context context, attrs.AudioSettings attributes, AudioDeviceInfo routedDevice) {
    int[] reported = routedDevice == null ? new int[0] : routedDevice.getEncodings();
    int[] counts = routedDevice == null ? new int[0] : routedDevice.getChannelCounts();
    int[] encodings = Arrays.copyOf(reported, reported.length + 1);
    encodings[reported.length] = android.media.AudioFormat.ENCODING_PCM_16BIT;
    return new AudioCaps(Arrays.stream(encodings).distinct().sorted().toArray(),
        Math.max(2, Arrays.stream(counts).max().orElse(2)));
  }

  @Override
  public String toString() {
    return "AudioCaps" + Arrays.toString(encodings) + " max channels " + maxChannelCount;
  }
}
