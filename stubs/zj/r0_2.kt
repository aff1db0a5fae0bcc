// kotlinx.coroutines.flow's MutableSharedFlow under the build's name: b is emit.
package zj

import kotlinx.coroutines.flow.MutableSharedFlow

class r0_2(replay: Int) : MutableSharedFlow<Any?> by MutableSharedFlow(replay) {
    suspend fun b(value: Any?): Any? {
        emit(value)
        return Unit
    }
}
