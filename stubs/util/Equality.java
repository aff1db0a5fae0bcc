// Stand-in for Play services' Objects.equal.
package util;

import java.util.Objects;

public final class Equality {
    private Equality() {}

    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
