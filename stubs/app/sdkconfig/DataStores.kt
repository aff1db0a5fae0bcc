package app.sdkconfig

import android.content.Context
import android.content.SharedPreferences
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Stand-in for the push client SDK's preference stores (AndroidX DataStore delegates, an AAR the
 * build does not serve): each store is the app's SharedPreferences file of the store's name.
 */
object DataStores {
    class Store(private val name: String) : ReadOnlyProperty<Context, SharedPreferences> {
        override fun getValue(thisRef: Context, property: KProperty<*>): SharedPreferences =
            thisRef.getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    @JvmField val ttlStore = Store("vkpns_token_ttl")
    @JvmField val cachedTokenStore = Store("vkpns_cached_token")
    @JvmField val topicStore = Store("vkpns_topics")
    @JvmField val primaryCredentialsStore = Store("vkpns_credentials")
    @JvmField val secondaryCredentialsStore = Store("vkpns_credentials_backup")
    @JvmField val primaryTokenStore = Store("vkpns_token")
    @JvmField val secondaryTokenStore = Store("vkpns_token_backup")

    /** The delegated properties, in the order the components read them. */
    @JvmField
    val properties: Array<KProperty<*>> = arrayOf(
        DataStores::ttlStore, DataStores::cachedTokenStore, DataStores::topicStore, DataStores::topicStore,
        DataStores::primaryCredentialsStore, DataStores::secondaryCredentialsStore, DataStores::secondaryCredentialsStore,
        DataStores::primaryTokenStore, DataStores::secondaryTokenStore,
    )
}
