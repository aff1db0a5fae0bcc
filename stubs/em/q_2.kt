// Stand-in for the VK push client SDK's init holder (build's name): u completes when the SDK has
// been initialised in this process.
package em

import kotlinx.coroutines.CompletableDeferred

object q_2 {
    @JvmField val u = CompletableDeferred<Unit>()
}
