// Stand-in (library unknown, kept under the code's name): the Handler that SingleExecutor and
// TaskExecutor post their tasks to, on the looper it is given.
package app.pigeon;

import android.os.Handler;
import android.os.Looper;

public class MainHandler extends Handler {
    public final int kind;

    public MainHandler(Looper looper) {
        this(looper, 0);
    }

    public MainHandler(Looper looper, int kind) {
        super(looper);
        this.kind = kind;
    }
}
