// Stand-in for CameraX's Observable.Observer (no registry serves it): only the members that dispatch.ConfigModule uses.
package cameracore;

public interface StateObserver {
  void onUpdate(Object state);
}
