package app.camera;

import java.util.HashSet;
import java.util.Set;

/** Holds the active jobs; a job leaves the set under stateLock when it finishes. */
public class Scheduler {
    public final Object stateLock = new Object();
    public final Set<Object> activeJobs = new HashSet<>();
}
