package a9;

import android.content.Context;

/** The SDK's context-bound source that the device-id provider is given (a merged class; the int picks the variant). */
public final class ContextSource {
    public final Context context;
    public final int variant;
    public final boolean flag;

    public ContextSource(Context context, int variant, boolean flag) {
        this.context = context;
        this.variant = variant;
        this.flag = flag;
    }
}
