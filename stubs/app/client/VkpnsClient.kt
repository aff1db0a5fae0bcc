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

    @JvmStatic
    fun init(config: VkpnsConfig) {
        ConfigModule.config = config
        initHolder.complete(Unit)
    }
}
