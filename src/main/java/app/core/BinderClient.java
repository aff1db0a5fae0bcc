/*
 * Thin binder proxy that hands its binder, descriptor and code straight to BaseBinderProxy.
 */
package app.core;

import android.os.IBinder;

public final class BinderClient extends BaseBinderProxy {
    public BinderClient(IBinder binder, String descriptor, int code) {
        super(binder, descriptor, code);
    }
}
