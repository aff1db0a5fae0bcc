package androidx.lifecycle;

import android.os.Handler;

/**
 * R8-merged class; the obfuscated name stands for unrelated classes in other files. The kind that
 * TaskExecutor takes holds the Handler that its tasks are posted to in c.
 */
public final class x0_2 {
    public Object c;

    public x0_2(Handler handler) {
        this.c = handler;
    }
}
