// Stand-ins, under the code's names, for DataStore's MutablePreferences and Preferences.Key (AAR only).
package app.settings

data class SettingKey(val name: String)

class MutableSettings {
    @JvmField val entries: MutableMap<SettingKey, Any?> = LinkedHashMap()
    @JvmField var frozen = false

    fun checkMutable() {
        check(!frozen) { "Do mutate preferences once returned to DataStore." }
    }
}
