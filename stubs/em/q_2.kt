// The push client SDK's facade (app.client.VkpnsClient) under the build's name: u is its init
// holder.
package em

import app.client.VkpnsClient
import kotlinx.coroutines.CompletableDeferred

object q_2 {
    val u: CompletableDeferred<Unit> get() = VkpnsClient.initHolder
}
