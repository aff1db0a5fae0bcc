/*
 * Presents the entries of an ImmutableMap as an immutable set. Membership is checked against the
 * map itself, while iteration and array copying go through an EntryList built over this set on
 * first use and cached in the inherited cachedList field. size reports the count given at
 * construction.
 */
package app.pigeon;

import java.util.Iterator;
import java.util.Map;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class MapEntrySet extends ImmutableSet {
    public final transient ImmutableMap map;
    public final transient Object[] entries;
    public final transient int count;

    public MapEntrySet(ImmutableMap map, Object[] entries, int count) {
        this.map = map;
        this.entries = entries;
        this.count = count;
    }

    @Override
    public final boolean contains(Object object) {
        if (!(object instanceof Map.Entry)) {
            return false;
        } else {
            Map.Entry entry = (Map.Entry) object;
            Object key = entry.getKey();
            Object value = entry.getValue();
            // A null value never matches, and an entry counts only when its value equals the map's
            // value for the key: (k, 2) is contained when map.get(k) is 2.
            return value != null && value.equals(map.get(key));
        }
    }

    @Override
    public final int copyIntoArray(Object[] dest) {
        // The list view is created lazily and cached.
        ImmutableList list = this.cachedList;
        if (list == null) {
            // copyIntoArray and iterator share this cached list, so whichever runs first builds
            // it.
            list = new EntryList(this);
            this.cachedList = list;
        }
        return list.copyIntoArray(dest);
    }

    @Override
    public final Iterator iterator() {
        ImmutableList list = this.cachedList;
        if (list == null) {
            list = new EntryList(this);
            this.cachedList = list;
        }
        // Iteration starts at position 0 of the cached list.
        return list.listIterator(0);
    }

    @Override
    public final int size() {
        return count;
    }
}
