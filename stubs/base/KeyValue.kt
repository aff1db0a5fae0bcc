// kotlin.Pair under the build's name.
package base

typealias KeyValue<A, B> = Pair<A, B>
