/*
 * Wraps one of several deferred jobs as a Producer: kind picks the job, and owner, arg and extra
 * are cast to that job's types only when invoke runs. Kinds 0 to 2 start a StoreClient with the
 * given RequestParams and Callback, and kind 0 first installs a LocalStore or RemoteStore on the
 * client. Any other kind reads the ModeHolder's current state, mode, headers and extras and passes
 * them to a ModeResolver. Store jobs yield Unit.INSTANCE, and mode jobs yield what resolve
 * returns.
 */
package app.callbacks;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.x0_2;

import app.api.Producer;

import app.params.RequestParams;

import app.events.Callback;

import java.util.Map;

import app.dispatch3.ModeInfo;
import app.dispatch3.ModeState;

import app.camera.ModeResolver;

import app.modes.ModeHolder;
import app.modes.Token;

import app.stores.LocalStore;
import app.stores.RemoteStore;

import app.util.Logger;

import kotlin.Unit;

public final class ModeResolverTask implements Producer {

    public final int kind;
    public final Object owner;
    public final Object arg;
    public final Object extra;

    /**
     * No type checks happen here; a value that does not fit the kind fails with ClassCastException
     * only when invoke runs.
     */
    public ModeResolverTask(Object owner, Object arg, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
        this.extra = extra;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                StoreClient client = (StoreClient) owner;
                RequestParams p = (RequestParams) arg;
                Callback callback = (Callback) extra;
                x0_2 repository = client.repository;
                Context context = client.context;
                // The store is chosen by p.useLocal and assigned before start is called, so
                // anything start reads from client.store finds the new one; both choices share the
                // client's repository and context.
                client.store = p.useLocal
                    ? new LocalStore(context, repository)
                    : new RemoteStore(repository, client.options, context);
                client.start(p, callback);
                break;
            }
            case 1: {
                StoreClient holder = (StoreClient) owner;
                holder.start((RequestParams) arg, (Callback) extra);
                break;
            }
            case 2: {
                StoreClient uiContextHolder = (StoreClient) owner;
                uiContextHolder.start((RequestParams) arg, (Callback) extra);
                break;
            }
            default: {
                ModeHolder holder = (ModeHolder) owner;
                ModeResolver fields = (ModeResolver) arg;
                Token token = (Token) extra;
                ModeState state = (ModeState) holder.stateFlow.getValue();
                // Mode info is read only while the state reports ready; otherwise info stays null
                // and mode falls back to 0.
                ModeInfo info = state.isReady() ? (ModeInfo) holder.modeFlow.getValue() : null;
                int mode;
                // Kinds 0 and 1 keep their value and other kinds pass through as they are, so
                // info.kind 3 reaches resolve as mode 3.
                if (info != null) {
                    mode = info.kind;
                    if (mode == 1) {
                        mode = 1;
                    } else if (mode != 0) {
                        if (mode == 0 || mode == 1) {
                            Log.e("CXCP", "Custom operating mode " + mode + " conflicts with standard modes");
                            Logger.e("kotlin.Unit");
                            return null;
                        }
                    } else {
                        mode = 0;
                    }
                } else {
                    mode = 0;
                }
                // Headers and extras are the flows' values at call time, not at the time the task
                // was built.
                return fields.resolve(
                    mode,
                    info,
                    false,
                    token,
                    null,
                    (Map) holder.headersFlow.getValue(),
                    (Map) holder.extrasFlow.getValue()
                );
            }
        }
        return Unit.INSTANCE;
    }
}
