// AndroidX CallbackToFutureAdapter.Completer under the build's names (complete = set, fail = setException).
package futures

import androidx.concurrent.futures.CallbackToFutureAdapter

class Completer(@JvmField val delegate: CallbackToFutureAdapter.Completer<Any?>) {
    fun complete(value: Any?) = delegate.set(value)
    fun fail(error: Throwable) = delegate.setException(error)
}
