package result;

/** Kotlin's boxed Result under the name the repository continuations give it: the push SDK's box, xi.ResultBox. */
public final class ResultWrapper extends xi.ResultBox {
    public ResultWrapper(Object value) {
        super(value);
    }
}
