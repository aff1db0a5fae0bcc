// Stand-in for androidx.concurrent.futures' CallbackToFutureAdapter cancellation future (no registry serves it): only the members that dispatch.ConfigModule uses.
package adapter;

public final class CancellationFuture {}
