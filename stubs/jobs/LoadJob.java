// Stand-in for Glide's EngineJob: its callbacks, the load failure and the pending count.
package jobs;

public class LoadJob {
    public final CallbackList callbacks = new CallbackList();
    public Throwable failure;
    public int pending;

    public synchronized void decrementPending() {
        pending--;
    }
}
