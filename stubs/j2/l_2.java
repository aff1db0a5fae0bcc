// Stand-in for CameraX's LiveDataObservable, under the shrunk build's name (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package j2;

public class l_2 {
  public Object a = new androidx.lifecycle.LiveData();
  /** The push client SDK's multihost API kind (PushTaskCoroutine 15): a is its HTTP client, b its base URL. */
  public Object b;
}
