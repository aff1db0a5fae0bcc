// Stand-in for Play services' TaskExecutors under the shrunk build's name: the direct listener executor.
package tasks;

import dispatch.ListenerExecutor;

public final class TaskExecutors {
    private TaskExecutors() {}

    public static final ListenerExecutor listenerExecutor = new ListenerExecutor();
}
