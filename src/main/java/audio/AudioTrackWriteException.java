package audio;

import androidx.media3.common.Format;

/**
 * An exception thrown to indicate that an attempt to write to an {@code AudioTrack} has failed.
 */
public final class AudioTrackWriteException extends Exception {
  /** Whether the failure is marked as recoverable. */
  public final boolean isRecoverable;

  /** The error value returned from the failing write operation. */
  public final int errorCode;

  /** The format that was being written. */
  public final Format format;

  /**
   * The message carries only the error code; the format and the recoverable flag are available
   * only through the fields.
   */
  public AudioTrackWriteException(int errorCode, Format format, boolean isRecoverable) {
    super("AudioTrack write failed: " + errorCode);
    this.isRecoverable = isRecoverable;
    this.errorCode = errorCode;
    this.format = format;
  }
}
