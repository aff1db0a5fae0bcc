// Stand-in for Play services Tasks' direct executor: runs each listener on the calling thread.
package dispatch;

import java.util.concurrent.Executor;

public final class ListenerExecutor implements Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
