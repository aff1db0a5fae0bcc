// Stand-in for androidx.core's CallbackWithHandler: the app's font callback, called on its handler.
package fonts;

import android.os.Handler;
import app.core.DispatchTask2;
import android.graphics.Typeface;

public final class FontRequestCallback {
    public final Object callback;
    private final Handler handler;

    public FontRequestCallback(Object callback, Handler handler) {
        this.callback = callback;
        this.handler = handler;
    }

    public void onTypefaceResult(Typeface typeface) {
        handler.post(new DispatchTask2(3, this, typeface));
    }
}
