// kotlin.collections.mapOf under the build's name.
package maps

object MapBuilder {
    @JvmStatic fun of(vararg pairs: Pair<String, Any?>): Map<String, Any?> = mapOf(*pairs)
}
