// Stand-in for a provider (javax.inject.Provider) under the build's name.
package wi

fun interface a_2<T> {
    fun get(): T
}
