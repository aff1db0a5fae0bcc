/*
 * Keeps a volatile Snapshot that all and getInstance hand out, and both throw
 * UninitializedPropertyAccessException while it is null. The first use of the object registers an
 * executor and a callback with the shared DispatchHub.
 */
package app.registry

import components.ComponentCallback
import components.ComponentHandler
import core.CoreModule
import dispatch.DispatchHub
import dispatch.Snapshot

object ComponentRegistry {
    @get:JvmName("instanceValue")
    @Volatile
    var instance: Snapshot? = null

    val all: Snapshot
        get() = instance ?: throw UninitializedPropertyAccessException("lateinit property all has not been initialized")

    /** The device's quirks, as the callers ask for them. */
    @JvmStatic
    fun getInstance(): Snapshot = all

    init {
        DispatchHub.shared.registry.register(CoreModule.createExecutor(), ComponentCallback(3, ComponentHandler(3)))
    }
}
