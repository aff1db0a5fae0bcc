// kotlinx.coroutines.flow's MutableSharedFlow (its SharedFlowImpl): b is emit.
package zj

import kotlinx.coroutines.flow.MutableSharedFlow

class SharedFlowImpl(replay: Int) : MutableSharedFlow<Any?> by MutableSharedFlow(replay) {
    suspend fun b(value: Any?): Any? {
        emit(value)
        return Unit
    }
}
