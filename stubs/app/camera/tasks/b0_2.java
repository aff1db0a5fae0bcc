// Stand-in for a camera-pipe object that owns a coroutine scope, under the shrunk build's name (no registry serves it): only the members that the code calls.
package app.camera.tasks;

public class b0_2 {
  public final kotlinx.coroutines.CoroutineScope a;

  public b0_2(kotlinx.coroutines.CoroutineScope scope) {
    this.a = scope;
  }
}
