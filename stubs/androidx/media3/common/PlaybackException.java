// Stand-in for Media3's androidx.media3.common.PlaybackException (AAR only).
package androidx.media3.common;

public class PlaybackException extends Exception {
  public static final int ERROR_CODE_IO_UNSPECIFIED = 2000;
  public static final int ERROR_CODE_IO_FILE_NOT_FOUND = 2005;
  public static final int ERROR_CODE_DECODING_FAILED = 4003;

  public final int errorCode;
  /** The error code, as the metrics code reads it. */
  public final int a;

  public PlaybackException(String message, Throwable cause, int errorCode) {
    super(message, cause);
    this.errorCode = errorCode;
    this.a = errorCode;
  }
}
