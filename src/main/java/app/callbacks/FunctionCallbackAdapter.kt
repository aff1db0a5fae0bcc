/*
 * Wraps a ReplyHandler as a Kotlin FunctionAdapter whose delegate is a bound reference to
 * ResultCallback.success, so equality and hashing follow that reference.
 */
package app.callbacks

import app.channel.ResultCallback
import app.plugin.ReplyHandler
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.FunctionReferenceImpl as k_2

class FunctionCallbackAdapter(val delegate: ReplyHandler) : FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> {
        // Builds a fresh one-argument reference bound to the delegate on each call.
        return k_2(1, delegate, ResultCallback::class.java, "success", "success(Ljava/lang/Object;)V", 0)
    }

    override fun equals(other: Any?): Boolean {
        if (other is FunctionCallbackAdapter) {
            // Bound references compare by receiver and target, so adapters over the same delegate
            // are equal even though each call creates a new reference.
            return getFunctionDelegate() == (other as FunctionAdapter).getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
