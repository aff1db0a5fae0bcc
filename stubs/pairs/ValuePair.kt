// kotlin.Pair under the build's name.
package pairs

typealias ValuePair = Pair<Any?, Any?>
