// Stand-in for Glide's Executors.directExecutor() under the shrunk build's name.
package threads;

import java.util.concurrent.Executor;

public final class DirectExecutors {
    private DirectExecutors() {}

    public static final Executor DIRECT = Runnable::run;
}
