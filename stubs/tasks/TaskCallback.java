// Stand-in for Play services Tasks' completion callback (a listener queued on a task).
package tasks;

public interface TaskCallback {
    void onComplete(com.google.android.gms.tasks.Task task);
}
