// The push client SDK's init check (ic.InitChecks) under the build's name: a(holder) is
// isInitialized.
package ic

import kotlinx.coroutines.CompletableDeferred

object m_2 {
    suspend fun a(holder: CompletableDeferred<Unit>): Boolean = InitChecks.isInitialized(holder)
}
