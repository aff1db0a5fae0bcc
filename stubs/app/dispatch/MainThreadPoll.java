// Stand-in for a plugin's main-thread check (library unknown): kind 20 clears the flag once the job is done, kind 21 records the failure (no registry serves it): only the members that the code calls.
package app.dispatch;

public class MainThreadPoll implements Runnable {
  public final int kind;
  public final gk.BackgroundJob job;
  public final Object value;

  public MainThreadPoll(int kind, gk.BackgroundJob job, Object value) {
    this.kind = kind;
    this.job = job;
    this.value = value;
  }

  @Override
  public void run() {
    if (kind == 20) {
      if (job.done) {
        ((boolean[]) value)[0] = false;
      }
    } else {
      job.failure = (Throwable) value;
    }
  }
}
