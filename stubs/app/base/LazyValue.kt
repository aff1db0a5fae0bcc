// Kotlin's lazy (SynchronizedLazyImpl) under the name the build gives it: the value is made on the
// first getValue.
package app.base

class LazyValue<T>(initializer: () -> T) {
    private val value = lazy(initializer)

    fun getValue(): T = value.value
}
