/*
 * Appends non-null objects to a growable array, and build wraps that array in an ObjectArrayList
 * without copying it. build sets shared, so the next add first clones the array and the built list
 * keeps its contents.
 */
package app.core;

import java.util.Arrays;

public final class ObjectArrayBuilder {
    public boolean shared;
    public Object[] elements = new Object[4];
    public int size = 0;

    public final void add(Object element) {
        element.getClass();
        this.ensureCapacity(this.size + 1);
        Object[] elements = this.elements;
        int index = this.size++;
        elements[index] = element;
    }

    public final void ensureCapacity(int minCap) {
        if (this.elements.length < minCap) {
            int length = this.elements.length;
            // Grows by half plus one; if that is still short, grows to the smallest power of two
            // at or above minCap, so length 4 with minCap 20 gives 32. An overflowing size is
            // clamped to Integer.MAX_VALUE.
            int newCap = length + (length >> 1) + 1;
            if (newCap < minCap) {
                newCap = Integer.highestOneBit(minCap - 1);
                newCap += newCap;
            }

            if (newCap < 0) {
                newCap = Integer.MAX_VALUE;
            }

            this.elements = Arrays.copyOf(this.elements, newCap);
            this.shared = false;
        } else if (this.shared) {
            Object[] elements = this.elements;
            this.elements = (Object[]) elements.clone();
            this.shared = false;
        }
    }

    public final ObjectArrayList build() {
        this.shared = true;
        Object[] elements = this.elements;
        int size = this.size;
        ObjectListHolder emptyHolder = ObjectListBase.emptyHolder;
        // An empty builder returns the shared EMPTY list.
        if (size == 0) {
            return ObjectArrayList.EMPTY;
        }

        return new ObjectArrayList(size, elements);
    }
}
