/*
 * Builds the client's services on demand. Each instance carries a fixed index, and invoke()
 * returns the service that index selects, wired from ServiceLocator and from the owner's logger
 * and dispatchers. Indexes 0 to 6 construct a new object on every call. Any other index builds
 * nothing: it launches the start of the owner's token and event sync policies in their own scopes
 * and returns Unit.
 */
package app.client

import a2.ClientApiAdapter
import app.coroutines.ClientIdManager
import bn.ClientManager
import app.repository.flow.ReplyAction
import app.repository.flow.TokenRepository
import camera.EventStore
import kotlinx.coroutines.launch
import om.StorageOptions
import rd.Node
import app.sdkconfig.ServiceLocator
import ym.ClientEventSender
import ym.EventQueue
import ym.SdkEventHandler
import kotlin.jvm.internal.Lambda

internal class ServiceFactory(private val owner: VkpnsClient, private val index: Int) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        return when (index) {
            0 -> ClientIdManager(ServiceLocator.idStore, ServiceLocator.idSource, owner.logger, owner.dispatchers)
            1 -> ClientManager(
                ClientApiAdapter(ServiceLocator.clientApi),
                Node(ServiceLocator.lifecycleOwner(), owner.logger),
                owner.logger,
            )
            2 -> ClientEventSender(EventStore(ServiceLocator.eventDatabase), owner.logger)
            3 -> {
                // Forces the lazy bootstrap to initialize before the queue is registered.
                ServiceLocator.bootstrap
                val queue = EventQueue()
                // The queue is added as a logger listener before it is returned, so the caller
                // always receives it already attached.
                owner.logger.addListener(queue)
                queue
            }
            4 -> TokenRepository(
                ServiceLocator.apiClient,
                ServiceLocator.apiSettings,
                ServiceLocator.preferences(),
                owner.dispatchers,
                ServiceLocator.deviceInfo,
                owner.logger,
            )
            5 -> SdkEventHandler(
                ReplyAction(ServiceLocator.messageReply, 0),
                ReplyAction(ServiceLocator.messageReply, 1),
                owner.logger,
            )
            6 -> PreferencesFactory(ServiceLocator.preferencesStorage, StorageOptions(1, null, 2), owner.logger)
            else -> {
                val tokenSyncPolicy = owner.tokenSyncPolicy
                // Launch does not wait, so invoke can return before either start() has finished.
                tokenSyncPolicy.scope.launch { tokenSyncPolicy.start() }
                val eventSyncPolicy = owner.eventSyncPolicy
                eventSyncPolicy.scope.launch { eventSyncPolicy.start() }
                Unit
            }
        }
    }
}
