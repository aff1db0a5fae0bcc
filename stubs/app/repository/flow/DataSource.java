// Stand-in for the push client SDK's data sources (its internals are not rebuilt): a suspend read
// that answers a Result, the value or a failure. Store reads the JSON file store that a
// CacheProvider builds for the context it is given (its state in SourceContinuation); IdFile
// reads the device-id file store (its state in SinkContinuation).
package app.repository.flow;

import result.ResultWrapper;
import app.cache.CacheProvider;
import app.cache.JsonStore;
import kotlin.coroutines.Continuation;

public abstract class DataSource {
    public abstract Object read(Object context, Continuation<Object> completion);

    /** A resumed call's result as the callee's continuation handed it on, unboxed. */
    static Object unbox(Object result) {
        return result instanceof ResultWrapper ? ((ResultWrapper) result).a : result;
    }

    public static final class Store extends DataSource {
        public final CacheProvider provider;

        public Store(CacheProvider provider) {
            this.provider = provider;
        }

        @Override
        public Object read(Object context, Continuation<Object> completion) {
            SourceContinuation cont;
            if (completion instanceof SourceContinuation && (((SourceContinuation) completion).label & Integer.MIN_VALUE) != 0) {
                cont = (SourceContinuation) completion;
                cont.label -= Integer.MIN_VALUE;
            } else {
                cont = new SourceContinuation(this, dj.StateMachineContinuation.of(completion));
            }
            if (cont.label == 0) {
                cont.label = 1;
                return JsonStore.fetch((JsonStore) provider.getInstance(context, null), cont);
            }
            return unbox(cont.result);
        }
    }

    public static final class IdFile extends DataSource {
        public final b7.i_2 file;

        public IdFile(b7.i_2 file) {
            this.file = file;
        }

        @Override
        public Object read(Object context, Continuation<Object> completion) {
            SinkContinuation cont;
            if (completion instanceof SinkContinuation && (((SinkContinuation) completion).label & Integer.MIN_VALUE) != 0) {
                cont = (SinkContinuation) completion;
                cont.label -= Integer.MIN_VALUE;
            } else {
                cont = new SinkContinuation(this, dj.StateMachineContinuation.of(completion));
            }
            if (cont.label == 0) {
                cont.label = 1;
                return file.t(cont);
            }
            return unbox(cont.result);
        }
    }
}
