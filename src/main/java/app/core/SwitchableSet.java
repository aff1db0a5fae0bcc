/*
 * AbstractSet subclass whose removeAll strategy depends on the mode fixed at construction. Mode 0
 * and mode 1 delegate to helper classes, and any other mode uses the inline logic. retainAll
 * behaves the same in every mode: it throws on a null argument, then defers to
 * AbstractSet.retainAll.
 */
package app.core;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public abstract class SwitchableSet extends AbstractSet {
    public final int mode;

    public SwitchableSet(int mode) {
        super();
        this.mode = mode;
    }

    @Override
    public boolean removeAll(Collection collection) {
        switch (mode) {
            case 0: return ac.ShadedSets.b(this, collection);
            case 1: return ac.SecondShadedSets.a(this, collection);
            default: {
                // A null collection throws NullPointerException here.
                collection.getClass();
                // A Multiset is replaced by its element set, so the checks below test each
                // distinct element once.
                if (collection instanceof com.google.common.collect.Multiset) collection = ((com.google.common.collect.Multiset) collection).elementSet();
                if (collection instanceof Set) {
                    boolean changed = false;
                    // When the argument set is larger, scanning this set and asking the argument
                    // costs fewer lookups. Example: a 3-element set against a 1000-element
                    // argument needs 3 contains calls. Removal goes through iterator.remove, which
                    // the subclass iterator must support.
                    if (collection.size() > size()) {
                        Iterator iterator = iterator();
                        while (iterator.hasNext()) {
                            if (collection.contains(iterator.next())) {
                                iterator.remove();
                                changed = true;
                            }
                        }
                        return changed;
                    }
                }
                // Otherwise each argument element is passed to remove, and changed records whether
                // any call returned true.
                boolean changed = false;
                for (Object obj : collection) {
                    changed |= remove(obj);
                }
                return changed;
            }
        }
    }

    @Override
    public boolean retainAll(Collection collection) {
        switch (mode) {
            case 0: collection.getClass(); return super.retainAll((Collection) collection);
            case 1: collection.getClass(); return super.retainAll((Collection) collection);
            default: collection.getClass(); return super.retainAll((Collection) collection);
        }
    }
}
