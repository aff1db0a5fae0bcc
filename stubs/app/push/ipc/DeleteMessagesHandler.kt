// Stand-in for the push client SDK's onDeleteMessages IPC handler (CoroutineBlock kind 6): the
// host validator checks the calling app, and the client's own handler answers the call.
package app.push.ipc

import app.ipc.IpcCaller
import com.vk.push.core.push.OnDeleteMessagesResult

fun interface HostValidator {
    fun k(caller: IpcCaller): Result<Unit>
}

class DeleteMessagesHandler(@JvmField val logger: app.logging.Logger, @JvmField val validator: HostValidator, private val onDelete: () -> OnDeleteMessagesResult) {
    companion object {
        @JvmStatic fun onDeleteMessages(handler: DeleteMessagesHandler): OnDeleteMessagesResult = handler.onDelete()
    }
}
