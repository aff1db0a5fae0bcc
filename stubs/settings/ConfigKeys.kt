// Stand-in for the push client SDK's setting keys with their defaults (the SDK's values are not known:
// an empty election mode, 10 s host binding, 60 s HTTP polling).
package settings

object ConfigKeys {
    class Key<T>(val name: String, val defaultValue: T)

    @JvmField val electionMode = Key("election_mode", "")
    @JvmField val bindHostSec = Key("bind_host_sec", 10)
    @JvmField val httpPollSec = Key("http_poll_sec", 60)
}
