/*
 * Keeps position-tracking state for one AudioTrack: its sample rate, a timestamp tracker on the
 * same track, a listener, and counters and a polling interval that setState adjusts. The
 * constructor runs setState(0), so every counter starts from its reset value.
 */
package audio;

import android.media.AudioTrack;

import player.ChannelHolder;

public final class AudioPositionTracker {
  public final int sampleRate;
  public final AudioTimestampTracker timestampTracker;
  public final ChannelHolder listener;
  public int state;
  public long sleepIntervalUs;
  public long lastUpdateNanos;
  public long positionAtStart;
  public long lastRawPosition;
  public long stopTimestampUs;

  public AudioPositionTracker(AudioTrack track, ChannelHolder listener) {
    timestampTracker = new AudioTimestampTracker(track);
    sampleRate = track.getSampleRate();
    this.listener = listener;
    setState(0);
  }

  /**
   * Only state 0 resets the position counters; states 1 to 4 just choose sleepIntervalUs, e.g. 2
   * and 3 both use 10000000 and 4 uses 500000.
   */
  public final void setState(int state) {
    this.state = state;
    switch (state) {
      case 0:
        positionAtStart = 0;
        lastRawPosition = -1;
        stopTimestampUs = -9223372036854775807L;
        // System.nanoTime() divided by 1000, so the stored value is in microseconds.
        lastUpdateNanos = System.nanoTime() / 1000;
        sleepIntervalUs = 10000L;
        break;

      case 1:
        sleepIntervalUs = 10000;
        break;

      case 2:
      case 3:
        sleepIntervalUs = 10000000;
        break;

      case 4:
        sleepIntervalUs = 500000;
        break;

      default:
        androidx.lifecycle.v_2.e();
        break;
    }
  }
}
