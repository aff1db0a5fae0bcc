package dispatch

import io.flutter.plugin.common.BasicMessageChannel.Reply

/** A store that TaskRunner kind 0 writes a named file into before answering the reply with the name. */
interface FileStore {
    fun writeFile(name: String, bytes: ByteArray)

    fun respond(reply: Reply<Any>, name: String)
}
