// concurrent-futures' CallbackToFutureAdapter.Completer under the name the build gives it.
package app.concurrent

import androidx.concurrent.futures.CallbackToFutureAdapter

class FetchCompleter(private val completer: CallbackToFutureAdapter.Completer<Any?>) {
    fun complete(value: Any?) = completer.set(value)

    fun fail(error: Throwable) = completer.setException(error)
}
