// Stand-in for camera-pipe's log check (build's name): e(tag) tells whether debug lines are logged.
package app.pigeon

object wc_2 {
    @JvmStatic fun e(tag: String): Boolean = android.util.Log.isLoggable(tag, android.util.Log.DEBUG)
}
