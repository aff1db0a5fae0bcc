package app.dispatch

import io.flutter.plugin.common.MethodChannel.Result

/**
 * Answers a method call on the thread that runs it: kind 23 with success([value]), kind 24 with
 * error(code = [first], message = [value]).
 */
class ResultTask(private val result: Result, private val first: Any?, private val value: Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            23 -> result.success(value)
            else -> result.error(first as String, value as String?, null)
        }
    }
}
