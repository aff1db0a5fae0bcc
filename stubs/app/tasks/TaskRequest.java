// Library unknown (TaskRunnable kind 5), kept under the code's own name: a request to run.
package app.tasks;

public interface TaskRequest {
  void run();
}
