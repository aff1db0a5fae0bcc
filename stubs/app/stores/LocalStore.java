package app.stores;

import android.content.Context;

import app.sdk.SdkComponent;

/** Stand-in for the push client SDK's local store (on the device, over its repository). */
public final class LocalStore extends SdkComponent {
    public LocalStore(Context context, Object repository) {
        super(context.getPackageName(), repository);
    }
}
