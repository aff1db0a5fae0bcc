package app.callbacks;

import android.content.Context;

import androidx.lifecycle.x0_2;

/**
 * Stand-in for the push client SDK's store client: its repository, context and options, and the
 * store that a request starts on (the callback is told which).
 */
public final class StoreClient {
    public final x0_2 repository;
    public final Context context;
    public final Object options;
    public Object store;

    public StoreClient(x0_2 repository, Context context, Object options) {
        this.repository = repository;
        this.context = context;
        this.options = options;
    }

    public void start(app.params.RequestParams params, app.events.Callback callback) {
        callback.onStarted(store);
    }
}
