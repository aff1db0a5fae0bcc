package result;

/** Kotlin's boxed Result: a value, or an xi.ResultFailure failure. */
public final class ResultWrapper {
    public final Object a;

    public ResultWrapper(Object value) {
        this.a = value;
    }

    @Override
    public String toString() {
        return a instanceof xi.ResultFailure ? a.toString() : "Success(" + a + ")";
    }
}
