// Stand-in for WorkManager's DelayedWorkTracker: hands delayed work to the immediate scheduler.
package scheduling;

import workspec.WorkItem;

public final class DelayedWorkScheduler {
    public static final String TAG = "WM-DelayedWorkTracker";
    public final Scheduler scheduler;

    public DelayedWorkScheduler(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    /** WorkManager's Scheduler. */
    public interface Scheduler {
        void schedule(WorkItem... items);
    }
}
