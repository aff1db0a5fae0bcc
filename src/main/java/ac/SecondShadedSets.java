package ac;

import java.util.Collection;
import java.util.Set;

/** Sets of a second shaded Guava copy; removeAllImpl is the same as the first copy's. */
public final class SecondShadedSets {
    private SecondShadedSets() {}

    public static boolean a(Set set, Collection collection) {
        return ShadedSets.b(set, collection);
    }
}
