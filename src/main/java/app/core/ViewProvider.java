/*
 * Abstract class whose subclasses implement hasContent and return a View for an int id.
 */
package app.core;

import android.view.View;

public abstract class ViewProvider {
    public abstract boolean hasContent();

    public abstract View getViewById(int id);
}
