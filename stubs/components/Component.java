// Stand-in for the component that Dispatcher's provider builds (library unknown).
package components;

import android.content.Context;
import levels.Level;
import modes.Mode;

public final class Component {
    public final int kind;
    public final Context context;
    public final Mode mode;
    public final Level level;
    public final boolean enabled;

    public Component(int kind, Context context, Mode mode, Level level, boolean enabled) {
        this.kind = kind;
        this.context = context;
        this.mode = mode;
        this.level = level;
        this.enabled = enabled;
    }
}
