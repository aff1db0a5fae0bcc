// Stand-in for Glide's SingleRequest: its state verifier, its lock, and the failed-load callback.
package requests;

public class LoadRequest {
    public final Verifier verifier = new Verifier();
    public final Object lock = new Object();
    public Throwable failure;
    public int failureLogLevel;

    public void notifyFailed(Throwable e, int logLevel) {
        failure = e;
        failureLogLevel = logLevel;
    }

    /** Glide's StateVerifier: throws once the request is recycled. */
    public static final class Verifier {
        public boolean recycled;

        public void verify() {
            if (recycled) throw new IllegalStateException("Already released");
        }
    }
}
