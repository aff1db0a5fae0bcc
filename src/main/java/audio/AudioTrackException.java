package audio;

import androidx.media3.common.Format;

/**
 * An exception that carries the format that was being handled when it occurred.
 */
public final class AudioTrackException extends Exception {

  /** The format that was being handled. */
  public final Format format;

  /** Creates a new exception with caller-specified message. */
  public AudioTrackException(String message, Format format) {
    // The message is passed through unchanged; the format is kept alongside it for callers that
    // inspect the failure.
    super(message);
    this.format = format;
  }

  /** Creates a new exception with caller-specified cause. */
  public AudioTrackException(Exception cause, Format format) {
    // The cause is chained as given, with the format recorded next to it.
    super(cause);
    this.format = format;
  }
}
