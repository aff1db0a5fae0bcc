// AndroidX core's ContextCompat under the build's name: a is checkSelfPermission.
package app.core

object qf {
    @JvmStatic fun a(context: android.content.Context, permission: String): Int =
        androidx.core.content.ContextCompat.checkSelfPermission(context, permission)
}
