/*
 * Multimap that keeps each key's values in an ArrayList made on that key's first put, while size
 * counts values across all keys. put, clear and the views from get all work on these same lists.
 */
package app.core;

import app.bridge.Logger;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class ListValueMultiMap extends AbstractMultiMap implements Serializable {
    public final transient CollectionMap map;
    public transient int size;

    public ListValueMultiMap() {
        super(0);

        CollectionMap backing = new CollectionMap();
        // A fresh backing map that is not empty sends the constructor to Logger.fail and then to
        // throw null.
        if(backing.isEmpty()) {
            this.map = backing;
            return;
        }

        Logger.fail();
        throw null;
    }

    public final void clear() {
        CollectionMap map = this.map;
        Iterator values = map.values().iterator();
        // Each list is emptied before the map is cleared, so views still holding a list also see
        // it empty.
        while(values.hasNext()) {
            ((Collection) values.next()).clear();
        }

        map.clear();
        this.size = 0;
    }

    public final boolean put(Object key, Object value) {
        CollectionMap map = this.map;
        Object existing = ((java.util.Map)map).get(key);
        if(((Collection)existing) == null) {
            ArrayList list = new ArrayList(3);
            if(list.add(value)) {
                ++this.size;
                ((java.util.Map)map).put(key, list);
                return true;
            }

            Logger.warn("New Collection violated the Collection spec");
            return false;
        }

        // ArrayList.add accepts duplicates: put(k, a) twice leaves [a, a] under k and raises size
        // by 2.
        if(((Collection)existing).add(value)) {
            ++this.size;
            return true;
        }

        return false;
    }

    /**
     * The live list of the key's values (Guava's get and wrapCollection). An absent key gives an
     * empty view whose list enters the map with its first value.
     */
    public final java.util.List get(Object key) {
        ArrayList list = (ArrayList) ((java.util.Map) this.map).get(key);
        return new RandomAccessWrappedCollection(this, key, list == null ? new ArrayList(3) : list, null);
    }
}
