// kotlinx.coroutines.flow's FlowCollector under the build's name: b is emit.
package zj;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Unlike kotlinx's FlowCollector, whose emit is abstract, this stub's emit forwards to b.
 */
public interface h_2 extends FlowCollector<Object> {
    Object b(Object value, Continuation<Object> continuation);

    @Override
    @SuppressWarnings("unchecked")
    default Object emit(Object value, Continuation<? super Unit> continuation) {
        return b(value, (Continuation<Object>) (Continuation<?>) continuation);
    }
}
