// Stand-in for the remote config SDK's session counter: the counts that the set-up keeps in its
// preferences (current_count, total_count), read back.
package app.session

import android.content.SharedPreferences

class SessionCounter(private val preferences: SharedPreferences, @JvmField val versionCode: Int) {
    val current get() = preferences.getInt("current_count", 0)
    val total get() = preferences.getInt("total_count", 0)

    override fun toString() = "SessionCounter(current=$current, total=$total)"
}
