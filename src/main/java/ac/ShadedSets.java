package ac;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

/** Sets of a shaded Guava copy. */
public final class ShadedSets {
    private ShadedSets() {}

    /**
     * Sets.removeAllImpl: walks the set when the argument is a larger Set, and otherwise removes
     * each element of the argument.
     */
    public static boolean b(Set set, Collection collection) {
        collection.getClass();
        if (collection instanceof com.google.common.collect.Multiset) {
            collection = ((com.google.common.collect.Multiset) collection).elementSet();
        }
        boolean changed = false;
        if (collection instanceof Set && collection.size() > set.size()) {
            for (Iterator iterator = set.iterator(); iterator.hasNext(); ) {
                if (collection.contains(iterator.next())) {
                    iterator.remove();
                    changed = true;
                }
            }
            return changed;
        }
        for (Object element : collection) {
            changed |= set.remove(element);
        }
        return changed;
    }
}
