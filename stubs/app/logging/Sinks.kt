// Stand-in for the remote config SDK's log sink: each line goes to the device log and is kept.
package app.logging

class LogSink {
    @JvmField val lines = mutableListOf<String>()

    fun write(line: String): Any? {
        lines += line
        android.util.Log.d("omicron", line)
        return null
    }
}
