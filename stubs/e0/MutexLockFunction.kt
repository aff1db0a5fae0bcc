// The build's suspend function reference Mutex::lock (a merged singleton).
package e0

import kotlinx.coroutines.sync.Mutex

object MutexLockFunction {
    @JvmField val a: suspend (Mutex) -> Unit = { it.lock(null) }
}
