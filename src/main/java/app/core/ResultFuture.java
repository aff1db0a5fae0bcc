package app.core;

import java.util.concurrent.Future;

/** Guava's ListenableFuture as the auto-zoom request's result. */
public interface ResultFuture<V> extends Future<V> {
}
