package app.arrays

import app.sdk.SdkComponent

/** Stand-in for the SDK's outlined Array.first(). */
object ArrayLookup {
    @JvmStatic
    fun <T> pick(array: Array<T>): T = if (array.isEmpty()) throw NoSuchElementException("Array is empty.") else array[0]
}
