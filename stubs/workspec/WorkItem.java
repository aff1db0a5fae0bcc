// Stand-in for WorkManager's WorkSpec: the work's id.
package workspec;

public class WorkItem {
    public final String id;

    public WorkItem(String id) {
        this.id = id;
    }
}
