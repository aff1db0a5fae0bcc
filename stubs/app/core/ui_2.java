// Stand-in for ML Kit's auto-zoom controller under its shrunk name: its logger (s), and its busy
// flag, which AutoZoomErrorHandler names b: one flag under both names.
package app.core;

import java.util.concurrent.atomic.AtomicBoolean;
import kb.GmsLogger;

public class ui_2 extends AutoZoomController {
    public static final GmsLogger s = new GmsLogger("AutoZoom", "");
    public final AtomicBoolean b = busy;
}
