// Stand-in for the push client SDK's settings store that ConfigLoader reads its overrides from: the
// app's SharedPreferences file "vkpns_settings", read on the IO dispatcher; a key not set reads as its default.
package settings

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PushServiceInitializer(context: Context) {
    val preferences = context.getSharedPreferences("vkpns_settings", Context.MODE_PRIVATE)

    suspend fun readString(key: ConfigKeys.Key<String>): Any? =
        withContext(Dispatchers.IO) { preferences.getString(key.name, key.defaultValue) }

    suspend fun readInt(key: ConfigKeys.Key<Int>): Any? =
        withContext(Dispatchers.IO) { preferences.getInt(key.name, key.defaultValue) }
}
