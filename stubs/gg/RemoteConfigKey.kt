// Stand-in for the VK push client SDK's remote-config keys: f is the delay in
// minutes before a token with no host app is deleted (0 turns it off).
package gg

class RemoteConfigKey private constructor(@JvmField val name: String) {
    companion object {
        @JvmField val f = RemoteConfigKey("delete_push_token_if_no_hosts_delay_minutes")
    }
}
