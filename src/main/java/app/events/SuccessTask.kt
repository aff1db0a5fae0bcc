package app.events

import io.flutter.plugin.common.MethodChannel.Result

/** Answers a method call with success([data]) on the thread that runs it ([kind] 1). */
class SuccessTask(private val result: Result, private val data: Any?, private val kind: Int) : Runnable {
    override fun run() = result.success(data)
}
