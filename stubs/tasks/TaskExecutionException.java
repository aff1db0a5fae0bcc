// Stand-in for Play services' RuntimeExecutionException under the shrunk build's name.
package tasks;

import com.google.android.gms.tasks.RuntimeExecutionException;

public final class TaskExecutionException extends RuntimeExecutionException {
    public TaskExecutionException(Throwable cause) {
        super(cause);
    }
}
