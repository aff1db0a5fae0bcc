package app.client

import app.sdkconfig.ConfigModule
import kotlinx.coroutines.CompletableDeferred

/**
 * Stand-in for the push client SDK's facade: init sets the config into ConfigModule and marks the
 * SDK initialised (initHolder), which the client calls wait for.
 */
object VkpnsClient {
    @JvmField
    var initHolder = CompletableDeferred<Unit>()

    /** A sync policy of the client: its scope, and start, which the client's factory launches there. */
    class SyncPolicy(val name: String) {
        val scope = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Default)
        @Volatile var started = false

        suspend fun start() {
            started = true
            logger.log("$name sync started")
        }
    }

    val logger: app.identity.LoggerFactory get() = app.sdkconfig.ServiceLocator.logger
    val dispatchers = kotlinx.coroutines.Dispatchers.IO
    val tokenSyncPolicy = SyncPolicy("token")
    val eventSyncPolicy = SyncPolicy("event")

    @JvmStatic
    fun init(config: VkpnsConfig) {
        ConfigModule.config = config
        initHolder.complete(Unit)
    }
}
