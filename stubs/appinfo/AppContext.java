// Stand-in for the holder of the app's context that Dispatcher submits jobs for (library unknown).
package appinfo;

import android.content.Context;

public class AppContext {
    public final Context context;

    public AppContext(Context context) {
        this.context = context;
    }
}
