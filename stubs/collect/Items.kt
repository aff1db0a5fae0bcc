// The names Media3's merged analytics kind (dispatch.ConfigModule 12) gives Guava's ImmutableList
// and its Builder.
package collect

typealias ImmutableItems = com.google.common.collect.ImmutableList<Any>
typealias ItemsBuilder = com.google.common.collect.ImmutableList.Builder<Any>
