package audio;

import android.media.AudioTimestamp;
import android.media.AudioTrack;

/**
 * Holds an {@link AudioTrack} together with an {@link AudioTimestamp} for reading its position.
 */
public final class AudioTimestampTracker {

  public final AudioTrack track;
  public final AudioTimestamp timestamp;

  public boolean hasValidTimestamp;
  public long basePositionFrames;
  public long lastRawPosition;
  public long lastTimestampNanos;
  public long lastTimestampFrames;

  public AudioTimestampTracker(AudioTrack track) {
    this.track = track;
    // One AudioTimestamp is created per tracker; the flag starts false and the position fields
    // start at zero.
    timestamp = new AudioTimestamp();
  }
}
