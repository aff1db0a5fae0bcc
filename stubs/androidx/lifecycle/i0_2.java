// Stand-in for AndroidX ProcessLifecycleOwner (started and resumed counts, pause and stop sent, its registry), under the shrunk build's name (no registry serves it): only the members that the code calls.
package androidx.lifecycle;

public class i0_2 {
  public int a;
  public int b;
  public boolean c = true;
  public boolean d = true;
  public final x_2 f;

  public i0_2(x_2 registry) {
    this.f = registry;
  }
}
