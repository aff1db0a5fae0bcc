// kotlinx.coroutines.flow's first(predicate) under the build's name.
package zj

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

object i0_2 {
    suspend fun k(flow: Flow<Any?>, predicate: suspend (Any?) -> Boolean): Any? = flow.first(predicate)
}
