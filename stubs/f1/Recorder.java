// Stand-in for CameraX's Recorder (its sequential executor, the retry scheduler, its audio source F and audio encoder I) (no registry serves it): only the members that the code calls.
package f1;

public class Recorder {
  public s0.SequentialExecutor d = new s0.SequentialExecutor(Runnable::run);
  public i1.AudioSource F;
  public app.dispatch2.EventReply I;
  public final java.util.List<Runnable> setups = new java.util.ArrayList<>();

  public Recorder D() {
    return this;
  }

  public void c(Runnable setup, java.util.concurrent.Executor executor) {
    setups.add(setup);
    executor.execute(setup);
  }
}
