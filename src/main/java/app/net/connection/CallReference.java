/*
 * Holds an HTTP call only weakly while keeping a strong reference to a captured stack-trace
 * object. The trace therefore stays readable after the call itself is garbage-collected.
 */
package app.net.connection;

import java.lang.ref.WeakReference;

public final class CallReference extends WeakReference {

    public final Object callStackTrace;

    public CallReference(HttpCall call, Object callStackTrace) {
        super(call);
        this.callStackTrace = callStackTrace;
    }
}
