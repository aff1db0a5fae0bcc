// Stand-in for AndroidX Lifecycle.Event, under the shrunk build's name (no registry serves it): only the members that the code calls.
package androidx.lifecycle;

public enum n_2 {
  ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY, ON_ANY
}
