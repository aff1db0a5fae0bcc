// kotlinx.coroutines.sync's Mutex and its unlock under the build's names.
package fk

typealias c_2 = kotlinx.coroutines.sync.Mutex

object d_2 {
    @JvmStatic fun a(mutex: kotlinx.coroutines.sync.Mutex) = mutex.unlock(null)
}
