// Stand-in for Glide's ResourceCallbackAndExecutor: a request and its executor, equal by request.
package jobs;

import java.util.concurrent.Executor;
import requests.LoadRequest;

public final class CallbackEntry {
    public final LoadRequest request;
    public final Executor executor;

    public CallbackEntry(LoadRequest request, Executor executor) {
        this.request = request;
        this.executor = executor;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CallbackEntry && ((CallbackEntry) o).request.equals(request);
    }

    @Override
    public int hashCode() {
        return request.hashCode();
    }
}
