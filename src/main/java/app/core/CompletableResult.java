/*
 * Holds one result or failure, reached through a one-count latch: set or setException completes it
 * once, get blocks until then, and addCallback either queues a listener or runs it at once.
 * Failures are stored as a FailureHolder so that get can tell them apart from normal values.
 */
package app.core;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Guava's AbstractFuture as the auto-zoom code uses it: value holds the result, or a FailureHolder
 * once it failed. Listeners run when it completes (at once when it already has).
 */
public class CompletableResult<V> implements ResultFuture<V> {
    public volatile Object value;
    private final CountDownLatch done = new CountDownLatch(1);
    private final java.util.List<Runnable> listeners = new java.util.ArrayList<>();

    public void set(V result) {
        complete(result);
    }

    public void setException(Throwable cause) {
        complete(new FailureHolder(cause));
    }

    private void complete(Object result) {
        java.util.List<Runnable> toRun;
        synchronized (this) {
            // A second set or setException is ignored, because the latch count is checked under
            // the lock and the first completion wins.
            if (done.getCount() == 0) return;
            value = result;
            done.countDown();
            // The listeners are copied under the lock and run after it is released, on the
            // completing thread.
            toRun = new java.util.ArrayList<>(listeners);
        }
        for (Runnable listener : toRun) listener.run();
    }

    /** Guava's Futures.addCallback: the zoom handler runs through DispatchTask2 kind 0. */
    public void addCallback(AutoZoomErrorHandler handler) {
        Runnable listener = new DispatchTask2(0, this, handler);
        synchronized (this) {
            if (done.getCount() != 0) {
                listeners.add(listener);
                return;
            }
        }
        // A listener added after completion runs at once on the caller's thread, since complete
        // never visits the list again.
        listener.run();
    }

    @Override
    public boolean isDone() {
        return done.getCount() == 0;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public boolean cancel(boolean mayInterrupt) {
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public V get() throws InterruptedException, ExecutionException {
        done.await();
        // A stored failure is unwrapped and rethrown inside ExecutionException.
        if (value instanceof FailureHolder) throw new ExecutionException(((FailureHolder) value).cause);
        return (V) value;
    }

    @Override
    public V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        if (!done.await(timeout, unit)) throw new TimeoutException();
        // Once the timed wait succeeds, get returns without blocking.
        return get();
    }
}
