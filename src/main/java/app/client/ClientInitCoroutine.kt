/*
 * Gates client registration and unregistration on the SDK's init check. When the holder on the
 * client object is not initialized, each function logs a warning and reports a RejectedError to
 * the callback, and the registry is never reached. Otherwise the id and callback go to the
 * registry's client.
 */
package app.client

import android.util.Log
import ic.InitChecks
import failures.RejectedError
import r8.ClientRegistry
import xl.ResultCallback

internal suspend fun initClient(clientId: String, callback: ResultCallback) {
    if (!InitChecks.isInitialized(VkpnsClient.initHolder)) {
        Log.w("VkpnsClientSdk", "Client SDK is not initialized, did you call init method in your Application class?")
        callback.onError(RejectedError("Client SDK is not initialized, did you call init method in your Application class?"))
    } else {
        ClientRegistry.client().register(clientId, callback)
    }
}

internal suspend fun initClientAlt(clientId: String, callback: ResultCallback) {
    if (!InitChecks.isInitialized(VkpnsClient.initHolder)) {
        Log.w("VkpnsClientSdk", "Client SDK is not initialized, did you call init method in your Application class?")
        callback.onError(RejectedError("Client SDK is not initialized, did you call init method in your Application class?"))
    } else {
        // Same guard as initClient, but here the id is passed to unregister.
        ClientRegistry.client().unregister(clientId, callback)
    }
}
