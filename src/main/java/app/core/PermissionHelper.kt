/*
 * Pass-throughs for runtime permissions: the check goes through ContextCompat, while requests and
 * rationale queries call the Activity's own methods.
 */
package app.core

import android.app.Activity
import android.content.Context
import androidx.core.content.ContextCompat

/** Runtime permission checks and requests. */
object PermissionHelper {
    /**
     * Answers PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED.
     */
    fun checkSelfPermission(context: Context, permission: String): Int = ContextCompat.checkSelfPermission(context, permission)

    fun requestPermissions(activity: Activity, permissions: Array<String>, requestCode: Int) =
        activity.requestPermissions(permissions, requestCode)

    fun shouldShowRationale(activity: Activity, permission: String): Boolean = activity.shouldShowRequestPermissionRationale(permission)
}
