// Stand-in for CameraX's CameraInfoInternal (no registry serves it): only the members that dispatch.ConfigModule uses.
package camera;

public abstract class CameraInfoBase {
  public abstract StateData stateLiveData();

  /** The camera-state LiveData: j removes an observer. */
  public static class StateData {
    public final java.util.List<Object> observers = new java.util.ArrayList<>();

    public void j(Object observer) {
      observers.remove(observer);
    }
  }
}
