/*
 * Maps an int to the ValueEnum entry carrying that value by a linear scan of entries, returning
 * null when none matches.
 */
package app.pigeon;

import java.util.Iterator;

import enums.ValueEnum;

public abstract class EnumLookup {
    public static ValueEnum findByValue(int v) {
        Iterable iterable = (Iterable) ValueEnum.entries;
        Iterator iterator = iterable.iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            ValueEnum it = (ValueEnum) element;
            // The first match in entries order wins, so duplicate values resolve to the earlier
            // entry.
            if (it.value == v) {
                return (ValueEnum) element;
            }
        }
        return null;
    }
}
