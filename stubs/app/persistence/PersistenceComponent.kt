package app.persistence

import app.sdk.SdkComponent

/** Stand-in for the push client SDK's persistence component (one a process, holding the message store) (the SDK's internals, which talk to the push host and the SDK's servers, are not rebuilt): it keeps what it is built from. */
class PersistenceComponent private constructor(context: android.content.Context) : SdkComponent(context.packageName) {
    val messageStore: Lazy<SdkComponent> = lazy { SdkComponent("MessageStore", context.packageName) }

    companion object {
        private var instance: PersistenceComponent? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: android.content.Context): PersistenceComponent =
            instance ?: PersistenceComponent(context.applicationContext).also { instance = it }
    }
}
