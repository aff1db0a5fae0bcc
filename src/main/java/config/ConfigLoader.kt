package config

import settings.ConfigKeys
import settings.PushServiceInitializer

/**
 * Reads optional overrides from a [PushServiceInitializer] once and caches them.
 * Values equal to a key's default are left out; any failure yields an empty map.
 */
object ConfigLoader {
    @Volatile var cachedConfig: Map<String, String>? = null

    suspend fun load(store: PushServiceInitializer): Map<String, String> {
        // Once a map is cached, the store is never read again; concurrent first calls may each
        // read it.
        cachedConfig?.let { return it }
        // A failure returns an empty map without caching it, so the next call reads the store
        // again.
        return runCatching {
            buildMap<String, String> {
                (store.readString(ConfigKeys.electionMode) as String)
                    .takeIf { it.isNotEmpty() }
                    ?.let { "election_mode" to it }
                    ?.also { (k, v) -> put(k, v) }
                (store.readInt(ConfigKeys.bindHostSec) as Number).toInt()
                    .takeIf { it != ConfigKeys.bindHostSec.defaultValue }
                    ?.let { "bind_host_sec" to it.toString() }
                    ?.also { (k, v) -> put(k, v) }
                (store.readInt(ConfigKeys.httpPollSec) as Number).toInt()
                    .takeIf { it != ConfigKeys.httpPollSec.defaultValue }
                    ?.let { "http_poll_sec" to it.toString() }
                    ?.also { (k, v) -> put(k, v) }
            }.also { cachedConfig = it }
        }.getOrElse { emptyMap() }
    }
}
