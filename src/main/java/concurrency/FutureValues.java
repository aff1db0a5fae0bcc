package concurrency;

import com.google.common.util.concurrent.Uninterruptibles;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/** A future's value, waited for through interrupts (Guava's Uninterruptibles), under the shrunk build's name. */
public final class FutureValues {
    private FutureValues() {
    }

    public static Object getUninterruptibly(Future future) throws ExecutionException {
        return Uninterruptibles.getUninterruptibly(future);
    }
}
