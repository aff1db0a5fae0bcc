package xi;

/** Kotlin's boxed Result: a value, or a ResultFailure failure. */
public class ResultBox {
    public final Object a;

    public ResultBox(Object value) {
        this.a = value;
    }

    @Override
    public String toString() {
        return a instanceof ResultFailure ? a.toString() : "Success(" + a + ")";
    }
}
