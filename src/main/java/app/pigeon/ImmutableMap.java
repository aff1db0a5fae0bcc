/*
 * Holds a map as one array, with key i at index 2i and its value at 2i+1. `get` scans the pairs,
 * and `entrySet` wraps the same array.
 */
package app.pigeon;

import java.util.AbstractMap;
import java.util.Set;

/** RegularImmutableMap of the shaded Guava copy: keys and values alternate in one array. */
public class ImmutableMap extends AbstractMap {
    public final transient Object[] alternatingKeysAndValues;
    public final transient int size;

    public ImmutableMap(Object[] alternatingKeysAndValues, int size) {
        this.alternatingKeysAndValues = alternatingKeysAndValues;
        this.size = size;
    }

    @Override
    public Object get(Object key) {
        // Only the first `size` pairs are read; a lookup for an absent or null key ends in null.
        for (int i = 0; i < size; i++) {
            if (alternatingKeysAndValues[2 * i].equals(key)) {
                return alternatingKeysAndValues[2 * i + 1];
            }
        }
        return null;
    }

    @Override
    public Set entrySet() {
        return new MapEntrySet(this, alternatingKeysAndValues, size);
    }
}
