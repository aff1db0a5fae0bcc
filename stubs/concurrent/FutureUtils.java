// Stand-in for CameraX's Futures: hands on to Guava's.
package concurrent;

import com.google.common.util.concurrent.Futures;
import future.ResultFuture;

public final class FutureUtils {
    private FutureUtils() {}

    public static ResultFuture immediate(Object value) {
        return ResultFuture.of(Futures.immediateFuture(value));
    }
}
