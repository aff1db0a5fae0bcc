/*
 * Turns a CallbackToFutureAdapter resolver into a future and wraps it in this build's ResultFuture
 * type.
 */
package app.core;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import futures.ResultFuture;

/** CallbackToFutureAdapter.getFuture under the shrunk build's name. */
public final class FutureFactory {
    private FutureFactory() {
    }

    public static ResultFuture create(CallbackToFutureAdapter.Resolver resolver) {
        return new ResultFuture(CallbackToFutureAdapter.getFuture(resolver));
    }
}
