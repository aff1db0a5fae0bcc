package app.pigeon;

import java.util.AbstractList;
import java.util.RandomAccess;

/** ImmutableList of the shaded Guava copy: a read-only list that copies itself into arrays. */
public abstract class ImmutableList extends AbstractList implements RandomAccess {
    /** Copies the elements to the front of dest and returns their count. */
    public int copyIntoArray(Object[] dest) {
        int size = size();
        for (int i = 0; i < size; i++) {
            dest[i] = get(i);
        }
        return size;
    }
}
