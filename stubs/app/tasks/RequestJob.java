// Library unknown (TaskRunnable kind 5), kept under the code's own name: runs a request on its
// host's scheduler.
package app.tasks;

import app.work.TaskHost;

public final class RequestJob implements Runnable {
  private final TaskRequest request;

  public RequestJob(TaskRequest request, TaskHost host) {
    this.request = request;
  }

  @Override
  public void run() {
    request.run();
  }
}
