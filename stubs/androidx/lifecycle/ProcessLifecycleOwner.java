// Stand-in for AndroidX ProcessLifecycleOwner (started and resumed counts, pause and stop sent, its registry) (no registry serves it): only the members that the code calls.
package androidx.lifecycle;

public class ProcessLifecycleOwner {
  public int a;
  public int b;
  public boolean c = true;
  public boolean d = true;
  public final LifecycleRegistry f;

  public ProcessLifecycleOwner(LifecycleRegistry registry) {
    this.f = registry;
  }
}
