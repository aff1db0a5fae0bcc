package app.core;

import kotlin.jvm.functions.Function1;
import java.util.ArrayList;
import java.util.Iterator;

public abstract class ListDraining {
    /**
     * Calls callback on each item in order and removes it afterwards. If callback throws, that
     * item and all later ones stay in the list.
     */
    public static final void consumeAll(ArrayList list, Function1 callback) {
        Iterator it = list.iterator();
        while (it.hasNext()) {
            callback.invoke(it.next());
            it.remove();
        }
    }
}
