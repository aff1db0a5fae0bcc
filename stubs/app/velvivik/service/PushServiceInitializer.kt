// Stand-in for the push client SDK's push service initializer (its internals are not rebuilt): what
// the remote config's set-up (CoroutineBlock kind 7) reads from it, and the update interval in hours
// that it fetches (here the one it is given).
package app.velvivik.service

import android.content.Context
import kotlinx.coroutines.CoroutineScope

class PushServiceInitializer(
    @JvmField val context: Context,
    @JvmField val scope: CoroutineScope,
    @JvmField val httpClient: Any?,
    @JvmField val loggingOptions: Any?,
    private val updateIntervalHours: Int,
) {
    @JvmField var launched = 0

    companion object {
        @JvmStatic suspend fun fetchUpdateIntervalHours(initializer: PushServiceInitializer): Any? = initializer.updateIntervalHours
    }
}
