// Stand-in for the VK push SDK's AIDL AsyncCallback (not served): h hands the result back over IPC.
package com.vk.push.core.base

fun interface AsyncCallback {
    @Throws(android.os.RemoteException::class)
    fun h(result: Any?)
}
