package xi;

/** Kotlin's Unit under the shrunk build's name: a is its one value. */
public final class m_2 {
    public static final m_2 a = new m_2();

    private m_2() {}

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
