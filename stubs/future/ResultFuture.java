// Stand-in for the future type that CameraX's transforms return: a Guava ListenableFuture.
package future;

import com.google.common.util.concurrent.ForwardingListenableFuture;
import com.google.common.util.concurrent.ListenableFuture;

public interface ResultFuture extends ListenableFuture<Object> {
    static ResultFuture of(ListenableFuture<Object> future) {
        final class Forwarding extends ForwardingListenableFuture.SimpleForwardingListenableFuture<Object> implements ResultFuture {
            Forwarding() {
                super(future);
            }
        }
        return new Forwarding();
    }
}
