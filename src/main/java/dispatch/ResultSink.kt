package dispatch

import io.flutter.plugin.common.MethodChannel.Result

/** Completes a method call's result once the activity that TaskRunner kind 1 started has been launched. */
interface ResultSink {
    fun complete(result: Result, value: Any?)
}
