// Stand-in for Play services' internal Objects: equal(a, b), null-safe.
package kb;

public final class v_2 {
    private v_2() {}

    public static boolean k(Object a, Object b) {
        return java.util.Objects.equals(a, b);
    }
}
