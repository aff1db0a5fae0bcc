// Stand-in for Play services' Continuation: makes the next task from a finished one.
package tasks;

import com.google.android.gms.tasks.Task;

public interface Continuation {
    Object then(Task task) throws Exception;
}
