// Stand-in (library unknown, kept under the code's name): one Handler on the main looper, made on
// first use, that InlineExecutor kind 2 posts to.
package handlers;

import android.os.Handler;
import android.os.Looper;

public final class MainHandlerHolder {
    private static volatile Handler handler;

    private MainHandlerHolder() {
    }

    public static Handler getHandler() {
        if (handler == null) {
            synchronized (MainHandlerHolder.class) {
                if (handler == null) {
                    handler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return handler;
    }
}
