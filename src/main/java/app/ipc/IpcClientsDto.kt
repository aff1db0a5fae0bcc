/*
 * Holds the auth and push IPC clients as a value object whose equality, hash and text cover only
 * those two clients.
 */
package app.ipc

import auth.IpcClient
import push.PushIpcClient
import testpush.TestPushIpcClient

// The test push client is accepted but not kept; it always reads as null.
class IpcClientsDto(val authIpcClient: IpcClient, val pushIpcClient: PushIpcClient, testPushIpcClient: TestPushIpcClient?) {

    /**
     * The same instance is equal at once; any other IpcClientsDto is equal only when both clients
     * match.
     */
    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other is IpcClientsDto) {
                if (authIpcClient == other.authIpcClient && pushIpcClient == other.pushIpcClient) {
                    return true
                }
            }
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        val result = authIpcClient.hashCode() * 31
        // Computes (auth*31 + push)*31, so two objects with equal clients always hash alike.
        return (pushIpcClient.hashCode() + result) * 31 + 0
    }

    override fun toString(): String {
        return "IPCClientsDto(authIPCClient=" + authIpcClient + ", pushIPCClient=" + pushIpcClient + ", testPushIPCClient=" + null + ")"
    }
}
