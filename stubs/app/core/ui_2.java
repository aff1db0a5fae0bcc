// Stand-in for ML Kit's auto-zoom controller under its shrunk name: its logger (s), and its busy
// flag, which AutoZoomErrorHandler names b: one flag under both names.
package app.core;

import java.util.concurrent.atomic.AtomicBoolean;
import kb.f_2;

public class ui_2 extends AutoZoomController {
    public static final f_2 s = new f_2("AutoZoom", "");
    public final AtomicBoolean b = busy;
}
