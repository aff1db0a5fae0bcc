// Stand-in for a library's merged suspend lambda (kind 13 over a camera-pipe object); the build
// lacks its body, so running it throws UnsupportedOperationException.
package app.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class StateMachineLambda(@JvmField val target: Any?, completion: Continuation<*>?, @JvmField val kind: Int) :
    Function2<CoroutineScope, Continuation<Any?>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Any?>): Any? =
        throw UnsupportedOperationException("merged suspend lambda $kind: the build lacks its body")
}
