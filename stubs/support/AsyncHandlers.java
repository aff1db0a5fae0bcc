// Stand-in for AndroidX's HandlerCompat.createAsync: hands on to the platform.
package support;

import android.os.Handler;
import android.os.Looper;

public final class AsyncHandlers {
    private AsyncHandlers() {}

    public static Handler create(Looper looper) {
        return Handler.createAsync(looper);
    }
}
