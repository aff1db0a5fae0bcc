// Stand-in for the remote config SDK's merged adapter class (the int picks the variant), as a
// factory of its variants: 6 the timetable of fetches kept in the given preferences
// (app.storage.Node), 22 the loader's listener, which writes each event it hears to the log sink.
package app.adapters

import android.content.SharedPreferences
import app.logging.LogSink
import app.remote.config.LoadListener
import java.lang.reflect.Proxy

fun CompositeAdapter(first: Any?, second: Any?, kind: Int, flag: Boolean): Any = when (kind) {
    6 -> app.storage.Node(first as SharedPreferences)
    else -> Proxy.newProxyInstance(LoadListener::class.java.classLoader, arrayOf(LoadListener::class.java)) { _, method, args ->
        when (method.name) {
            "toString" -> "LoadListener(${first})"
            "hashCode" -> System.identityHashCode(first)
            "equals" -> false
            else -> (first as LogSink).write(method.name + (args?.joinToString(", ", " ") ?: ""))
        }
    }
}
