// Stand-in for androidx.window's WindowBackend (AAR only): the layout callbacks of each activity;
// report hands a layout to an activity's callbacks on their executors.
package app.window.backend

import android.app.Activity
import java.util.concurrent.Executor

class LayoutBackend {
    private val callbacks = mutableMapOf<i2.Consumer, Pair<Activity, Executor>>()

    fun registerLayoutChangeCallback(activity: Activity, executor: Executor, callback: i2.Consumer) {
        callbacks[callback] = activity to executor
    }

    fun unregisterLayoutChangeCallback(callback: i2.Consumer) {
        callbacks.remove(callback)
    }

    fun callbackCount() = callbacks.size

    fun report(activity: Activity, layout: Any?) {
        for ((callback, registered) in callbacks.toList()) if (registered.first === activity) registered.second.execute { callback.accept(layout) }
    }
}
