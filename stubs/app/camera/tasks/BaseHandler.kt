// Stand-in for flutter_contacts' common.BaseHandler: each handler action runs off the main thread
// (dispatch.ConfigModule kind 21 calls handle on the executor) and answers on the main thread.
// Also named launch.LaunchingHandler in ConfigModule.
package app.camera.tasks

import android.content.Context
import android.os.Handler
import android.os.Looper
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.util.concurrent.ExecutorService

abstract class BaseHandler(context: Context, val executor: ExecutorService) {
    /** The context the actions query and start activities from. */
    val act: Context = context

    /** [act], under the name dispatch.ConfigModule reads. */
    val activity get() = act

    /** The main-thread handler that replies are posted to. */
    val handler = Handler(Looper.getMainLooper())

    /** [handler], under the name dispatch.ConfigModule reads. */
    val mainHandler get() = handler

    abstract fun execute(result: MethodChannel.Result, args: MethodCall)

    fun handle(result: MethodChannel.Result?, call: MethodCall?) = execute(result!!, call!!)

    fun reply(result: MethodChannel.Result?, value: Any?) {
        handler.post { result?.success(value) }
    }

    fun fail(result: MethodChannel.Result?, message: String) {
        handler.post { result?.error("flutter_contacts_error", message, null) }
    }
}
