package futures;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * The future that CallbackToFutureAdapter.getFuture makes (concurrent-futures' SafeFuture), under
 * the shrunk build's name; inner is the future itself, whose cancel tells the completer.
 */
public final class ResultFuture {
    public final ListenableFuture inner;

    public ResultFuture(ListenableFuture inner) {
        this.inner = inner;
    }

    public boolean cancel(boolean mayInterruptIfRunning) {
        return inner.cancel(mayInterruptIfRunning);
    }

    public boolean isCancelled() {
        return inner.isCancelled();
    }
}
