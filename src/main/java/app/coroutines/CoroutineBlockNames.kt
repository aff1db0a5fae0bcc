package app.coroutines

import app.remote.config.ConfigHolder
import app.remote.config.DataLoader
import app.remote.config.LoaderConfig
import app.remote.config.LoaderConfigBuilder

// The names that CoroutineBlock's push SDK kinds give these types and members: kind 0's device-id
// reporter is the device id's components, its source their provider, its collector ActionDispatcher
// kind 0; kind 7 (the remote config's set-up) names the loader config's, holder's and loader's.
typealias DeviceIdReporter = DeviceIdComponents
typealias DeviceIdCollector = ActionDispatcher
internal val DeviceIdComponents.source get() = provider

internal var LoaderConfigBuilder.attributeProviders: Any? by LoaderConfigBuilder::extraParams
internal var LoaderConfigBuilder.logger: Any? by LoaderConfigBuilder::listener
internal var LoaderConfigBuilder.environment: Any? by LoaderConfigBuilder::eventSink
internal var LoaderConfigBuilder.deviceIdProvider: Any? by LoaderConfigBuilder::cacheStore
internal var LoaderConfigBuilder.requestExecutor: Any? by LoaderConfigBuilder::requestHandler
internal var LoaderConfigBuilder.taskExecutor: Any? by LoaderConfigBuilder::dispatcher
internal var LoaderConfigBuilder.updateIntervalMinutes: Int by LoaderConfigBuilder::cacheTtl
internal val LoaderConfig.attributeProviders get() = extraParams as ArrayList<Any?>
internal val LoaderConfig.logger get() = listener
internal val LoaderConfig.deviceIdProvider get() = cacheStore
internal val LoaderConfig.requestExecutor get() = requestHandler
internal val LoaderConfig.taskExecutor get() = dispatcher
internal var ConfigHolder.loader by ConfigHolder::state
internal var DataLoader.snapshot by DataLoader::cachedData
internal val DataLoader.current get() = latestRef
internal fun DataLoader.loadSnapshot() = load()
