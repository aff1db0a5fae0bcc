// Stand-in for the VK push client SDK's token cleaner, with the collaborators that
// PushTaskCoroutine operation 4 reads: a deletes a token, b holds the current token (j().a), c is
// the remote config (d(key)) and e the log.
package bn

class TokenCleaner(@JvmField val a: Deleter, @JvmField val b: Tokens, @JvmField val c: RemoteConfig, @JvmField val e: Log) {
    interface Deleter { fun a(token: String) }
    interface Tokens { fun j(): Token }
    class Token(@JvmField val a: Any?)
    interface RemoteConfig { fun d(key: gg.RemoteConfigKey): Any? }
    interface Log { fun e(message: String) }
}
