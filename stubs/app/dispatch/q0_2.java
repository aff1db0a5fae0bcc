// Stand-in for a plugin's main-thread check (library unknown): kind 20 clears the flag once the job is done, kind 21 records the failure, under the shrunk build's name (no registry serves it): only the members that the code calls.
package app.dispatch;

public class q0_2 implements Runnable {
  public final int a;
  public final gk.BackgroundJob b;
  public final Object c;

  public q0_2(int kind, gk.BackgroundJob job, Object value) {
    this.a = kind;
    this.b = job;
    this.c = value;
  }

  @Override
  public void run() {
    if (a == 20) {
      if (b.done) {
        ((boolean[]) c)[0] = false;
      }
    } else {
      b.failure = (Throwable) c;
    }
  }
}
