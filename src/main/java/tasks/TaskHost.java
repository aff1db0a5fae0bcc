package tasks;

import java.util.HashSet;
import java.util.Set;

/** Holds the tasks that are running; each leaves the registry when it finishes. */
public class TaskHost {
    public final Set<Task> registry = new HashSet<>();
}
