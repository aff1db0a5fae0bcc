// Stand-in for CameraX's Recorder (its sequential executor and the retry scheduler), under the shrunk build's name (no registry serves it): only the members that the code calls.
package f1;

public class l0_2 {
  public java.util.concurrent.Executor d = Runnable::run;
  public final java.util.List<Runnable> setups = new java.util.ArrayList<>();

  public l0_2 D() {
    return this;
  }

  public void c(Runnable setup, java.util.concurrent.Executor executor) {
    setups.add(setup);
    executor.execute(setup);
  }
}
