// Stand-in for AndroidX LifecycleRegistry (e = handleLifecycleEvent), under the shrunk build's name (no registry serves it): only the members that the code calls.
package androidx.lifecycle;

public class x_2 extends LifecycleRegistry {
  public x_2(LifecycleOwner owner) {
    super(owner);
  }

  public void e(n_2 event) {
    handleLifecycleEvent(Lifecycle.Event.valueOf(event.name()));
  }
}
