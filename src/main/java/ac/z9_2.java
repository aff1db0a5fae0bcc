package ac;

import java.util.Collection;
import java.util.Set;

/** Sets of a second shaded Guava copy; removeAllImpl is the same as the first copy's. */
public final class z9_2 {
    private z9_2() {}

    public static boolean a(Set set, Collection collection) {
        return x0_2.b(set, collection);
    }
}
