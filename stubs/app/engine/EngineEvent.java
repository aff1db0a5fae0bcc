// Stand-in for a Media3 player event (TaskRunnable kind 28): delivered to each listener.
package app.engine;

import androidx.media3.common.util.ListenerSet;

public interface EngineEvent extends ListenerSet.Event<Object> {}
