package result;

/** Kotlin's boxed Result under the name the repository continuations give it: the push SDK's box, xi.h_2. */
public final class ResultWrapper extends xi.h_2 {
    public ResultWrapper(Object value) {
        super(value);
    }
}
