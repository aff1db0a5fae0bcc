package xi;

/** Kotlin's boxed Result under the shrunk build's name: a value, or a g_2 failure. */
public class h_2 {
    public final Object a;

    public h_2(Object value) {
        this.a = value;
    }

    @Override
    public String toString() {
        return a instanceof g_2 ? a.toString() : "Success(" + a + ")";
    }
}
