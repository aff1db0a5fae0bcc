/*
 * Hands each element to the callback in order and removes it only after the callback returns; a
 * throwing callback leaves that element listed.
 */
package app.core;

import app.functions.ItemCallback;
import java.util.ArrayList;
import java.util.Iterator;

public abstract class ListDraining {
    public static final void consumeAll(ArrayList list, ItemCallback callback) {
        Iterator it = list.iterator();
        while (it.hasNext()) {
            callback.invoke(it.next());
            it.remove();
        }
    }
}
