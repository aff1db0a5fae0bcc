// Stand-in for the map behind ML Kit's text usage buffer: each detail's times.
package textkit;

import java.util.HashMap;

public final class EventMap extends HashMap<Object, Object> {
}
