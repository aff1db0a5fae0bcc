// Stand-ins for the push client SDK's blocks that CoroutineBlock hands on, under the code's names:
// DeviceIdRead reads the device id through its provider (kind 0); InitializerLaunch is the block
// that the push service initializer launches after the remote config's set-up (kind 14 of a merged
// class whose body this build lacks): it marks the initializer as launched.
package app.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class DeviceIdRead(private val source: DeviceIdProvider, completion: Any?) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? =
        suspendCoroutineUninterceptedOrReturn<Any?> { DeviceIdProvider.fetchDeviceId(source, it) }.let { if (it is result.ResultWrapper) it.a else it }
}

class InitializerLaunch(private val initializer: app.velvivik.service.PushServiceInitializer, completion: Any?, private val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        initializer.launched++
    }
}
