// Stand-ins for Media3's Assertions and CameraX's Logger under the build's names.
package common

import android.util.Log

object Checks {
    @JvmStatic fun checkArgument(condition: Boolean) { if (!condition) throw IllegalArgumentException() }
}

object LogUtil {
    @JvmStatic fun error(tag: String, message: String, error: Throwable?) { Log.e(tag, message, error) }
}
