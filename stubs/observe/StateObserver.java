// Stand-in for CameraX's Observable.Observer (AAR only), under the name CallbackRunnable gives it:
// the observer of dispatch.ConfigModule, handed a buffer provider's state.
package observe;

public interface StateObserver extends cameracore.StateObserver {
  default void onUpdate(state.StateUpdate state) {
    onUpdate((Object) state);
  }
}
