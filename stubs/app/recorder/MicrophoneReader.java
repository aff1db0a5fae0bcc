// Stand-in for the record plugin's microphone: an AudioRecord with the format's sample rate and
// channels, in 16-bit PCM.
package app.recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaFormat;
import android.media.MediaRecorder;
import config.AudioConfig;
import java.util.Arrays;

public final class MicrophoneReader {
  public final AudioRecord audioRecord;
  private final byte[] buffer;

  public MicrophoneReader(AudioConfig config, MediaFormat format) {
    int sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
    int channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT) == 1
        ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO;
    int size = Math.max(AudioRecord.getMinBufferSize(sampleRate, channels, AudioFormat.ENCODING_PCM_16BIT),
        sampleRate / 10 * format.getInteger(MediaFormat.KEY_CHANNEL_COUNT) * 2);
    audioRecord = new AudioRecord(MediaRecorder.AudioSource.DEFAULT, sampleRate, channels,
        AudioFormat.ENCODING_PCM_16BIT, size);
    buffer = new byte[size];
  }

  /** The bytes that the microphone gave, none when it had nothing. */
  public byte[] read() {
    int count = audioRecord.read(buffer, 0, buffer.length);
    return count > 0 ? Arrays.copyOf(buffer, count) : new byte[0];
  }

  public void release() {
    audioRecord.stop();
    audioRecord.release();
  }
}
