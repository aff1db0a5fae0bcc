// Stand-in for the VK push client SDK's init check (build's name): a(holder) waits a moment for
// the SDK's init and tells whether it came.
package ic

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeoutOrNull

object m_2 {
    suspend fun a(holder: CompletableDeferred<Unit>): Boolean =
        withTimeoutOrNull(500L) { holder.await() } != null
}
