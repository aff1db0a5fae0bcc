package app.stores;

import android.content.Context;

import app.sdk.SdkComponent;

/** Stand-in for the push client SDK's remote store (the SDK's servers, not rebuilt). */
public final class RemoteStore extends SdkComponent {
    public RemoteStore(Object repository, Object options, Context context) {
        super(repository, options, context.getPackageName());
    }
}
