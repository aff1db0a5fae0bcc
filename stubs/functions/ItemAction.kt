// kotlin's Function1 under the build's name.
package functions

typealias ItemAction = (Any?) -> Unit
