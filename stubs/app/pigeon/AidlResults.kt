// Stand-in for the VK push SDK's mapping of a Kotlin Result to its AIDL
// result (not served): a success has no error, a failure carries its message.
package app.pigeon

import com.vk.push.core.base.AidlException
import com.vk.push.core.base.AidlResult

object AidlResults {
    @JvmStatic fun a(result: Result<Any?>): AidlResult =
        AidlResult(result.exceptionOrNull()?.let { it as? AidlException ?: AidlException(1, it.message) })
}
