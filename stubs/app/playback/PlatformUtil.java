// Stand-in for Media3's util.Util device description (TaskRunnable kind 28, else).
package app.playback;

import android.os.Build;

public final class PlatformUtil {
  public static final String deviceInfo = Build.DEVICE + ", " + Build.MODEL + ", " + Build.MANUFACTURER;

  private PlatformUtil() {}
}
