// Stand-in for a merged suspend block of the push client SDK and the camera pipeline (build's name)
// whose bodies this build lacks.
package ag

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class f_2(private val owner: Any?, completion: Continuation<*>?, private val kind: Int) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? =
        throw UnsupportedOperationException("Block $kind belongs to a library part this build lacks")
}
