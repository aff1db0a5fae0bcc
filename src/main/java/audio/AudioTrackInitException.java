package audio;

import androidx.media3.common.Format;

/**
 * An exception thrown to indicate that initialization of an {@code AudioTrack} has failed.
 */
public final class AudioTrackInitException extends Exception {

  /** Whether the failure is marked as recoverable. */
  public final boolean isRecoverable;

  /** Creates a new exception with caller-specified cause and descriptive message. */
  public AudioTrackInitException(
      int audioTrackState,
      int sampleRate,
      int channelConfig,
      int bufferSize,
      Format format,
      boolean isRecoverable,
      AudioTrackCreationException cause) {
    // The message joins the four config values and the format, and appends " (recoverable)" only
    // when the flag is set; the cause is chained.
    super("AudioTrack init failed 0 Config(" + audioTrackState + ", " + sampleRate + ", "
        + channelConfig + ", " + bufferSize + ") " + format
        + (isRecoverable ? " (recoverable)" : ""), cause);
    this.isRecoverable = isRecoverable;
  }
}
