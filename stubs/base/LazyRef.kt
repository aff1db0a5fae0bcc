// Stand-in for kotlin.Lazy under the build's name, with the getter the code calls.
package base

class LazyRef(initializer: () -> Any?) {
    private val lazy = lazy(initializer)
    fun isInitialized(): Boolean = lazy.isInitialized()
    fun getValue(): Any? = lazy.value
}
