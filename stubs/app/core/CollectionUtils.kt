package app.core

/** Kotlin's listOf under the name that the merged class calls. */
object CollectionUtils {
    fun <T> asList(element: T): List<T> = listOf(element)
}
