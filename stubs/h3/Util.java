// Stand-in for Media3's Util (no registry serves it): only the members that the code calls.
package h3;

public final class Util {
  /** Util.MODEL. */
  public static final String a = android.os.Build.MODEL;

  private Util() {}

  /** toUpperInvariant. */
  public static String d(String text) {
    return text == null ? null : text.toUpperCase(java.util.Locale.US);
  }

  /** msToUs. */
  public static long N(long timeMs) {
    return timeMs == -9223372036854775807L || timeMs == Long.MIN_VALUE ? timeMs : timeMs * 1000;
  }

  /** The error code at the end of a platform diagnostic string ("..._neg_123" is -123), 0 when it has none. */
  public static int y(String diagnosticInfo) {
    if (diagnosticInfo == null) return 0;
    String[] parts = diagnosticInfo.split("_");
    if (parts.length < 2) return 0;
    try {
      int code = Integer.parseInt(parts[parts.length - 1]);
      return parts.length > 2 && parts[parts.length - 2].equals("neg") ? -code : code;
    } catch (NumberFormatException e) {
      return 0;
    }
  }

  /** The playback error code for a MediaDrm error code: provisioning 6002, content 6003, license 6004, disallowed 6005, else 6006. */
  public static int x(int mediaDrmErrorCode) {
    switch (mediaDrmErrorCode) {
      case android.media.MediaDrm.ErrorCodes.ERROR_PROVISIONING_CONFIG:
      case android.media.MediaDrm.ErrorCodes.ERROR_PROVISIONING_PARSE:
      case android.media.MediaDrm.ErrorCodes.ERROR_PROVISIONING_REQUEST_REJECTED:
      case android.media.MediaDrm.ErrorCodes.ERROR_PROVISIONING_CERTIFICATE:
      case android.media.MediaDrm.ErrorCodes.ERROR_PROVISIONING_RETRY:
        return 6002;
      case android.media.MediaDrm.ErrorCodes.ERROR_INIT_DATA:
      case android.media.MediaDrm.ErrorCodes.ERROR_FRAME_TOO_LARGE:
        return 6003;
      case android.media.MediaDrm.ErrorCodes.ERROR_LICENSE_PARSE:
      case android.media.MediaDrm.ErrorCodes.ERROR_LICENSE_RELEASE:
      case android.media.MediaDrm.ErrorCodes.ERROR_LICENSE_REQUEST_REJECTED:
      case android.media.MediaDrm.ErrorCodes.ERROR_LICENSE_RESTORE:
      case android.media.MediaDrm.ErrorCodes.ERROR_LICENSE_STATE:
      case android.media.MediaDrm.ErrorCodes.ERROR_CERTIFICATE_MALFORMED:
        return 6004;
      case android.media.MediaDrm.ErrorCodes.ERROR_LICENSE_POLICY:
      case android.media.MediaDrm.ErrorCodes.ERROR_INSUFFICIENT_OUTPUT_PROTECTION:
      case android.media.MediaDrm.ErrorCodes.ERROR_INSUFFICIENT_SECURITY:
      case android.media.MediaDrm.ErrorCodes.ERROR_KEY_EXPIRED:
      case android.media.MediaDrm.ErrorCodes.ERROR_KEY_NOT_LOADED:
        return 6005;
      default:
        return 6006;
    }
  }
}
