package ic

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeoutOrNull

/** Stand-in for the push client SDK's init check: waits a moment for init to complete. */
object InitChecks {
    const val WAIT_MILLIS = 500L

    suspend fun isInitialized(holder: CompletableDeferred<Unit>): Boolean =
        withTimeoutOrNull(WAIT_MILLIS) { holder.await() } != null
}
