/*
 * Forwards each event to every listener in its list, in insertion order. The constructor seeds the
 * list with one SubListener built from the context and config.
 */
package app.core;

import android.content.Context;

import java.util.ArrayList;

public final class CompositeListener implements Listener {
    public final ArrayList listeners = new ArrayList<>();

    public CompositeListener(Context context, ConfigHolder config) {
        // Fails fast with a NullPointerException on a null config.
        config.getClass();
        this.listeners.add(new SubListener(context, config));
    }

    @Override
    public final void dispatch(EventData eventData) {
        ArrayList listeners = this.listeners;
        int size = listeners.size();
        int i = 0;
        while (i < size) {
            Object element = listeners.get(i);
            i++;
            ((Listener) element).dispatch(eventData);
        }
    }
}
