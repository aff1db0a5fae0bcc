// Stand-in for ML Kit's transport-backed logging listener: keeps each event it is given for the
// app's context and options.
package app.core;

import android.content.Context;
import java.util.ArrayList;

public final class SubListener implements Listener {
    public final Context context;
    public final ConfigHolder config;
    public final ArrayList<EventData> events = new ArrayList<>();

    public SubListener(Context context, ConfigHolder config) {
        this.context = context;
        this.config = config;
    }

    @Override
    public void dispatch(EventData eventData) {
        events.add(eventData);
    }
}
