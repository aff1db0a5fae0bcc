// Library unknown (TaskRunnable kind 5), kept under the code's own name: runs requests.
package app.work;

import java.util.concurrent.ExecutorService;

public class TaskHost {
  public ExecutorService scheduler;
}
