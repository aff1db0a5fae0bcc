package r8

import xl.ResultCallback

/**
 * Stand-in for the push client SDK's client registry, which the push host keeps over IPC (no host
 * here): the client ids registered in this process.
 */
object ClientRegistry {
    class Client {
        val clientIds = linkedSetOf<String>()

        fun register(clientId: String, callback: ResultCallback) {
            synchronized(clientIds) { clientIds.add(clientId) }
            callback.onSuccess()
        }

        fun unregister(clientId: String, callback: ResultCallback) {
            synchronized(clientIds) { clientIds.remove(clientId) }
            callback.onSuccess()
        }
    }

    private val client = Client()

    @JvmStatic
    fun client(): Client = client
}
