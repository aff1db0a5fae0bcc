// Stand-in for webview_flutter_android's PigeonInstanceManager, under the shrunk build's name (no
// registry serves it): the pigeon instances, as camera_android_camerax keeps them; d is containsInstance.
package li;

public class v_2 extends plugin.camera.PigeonInstanceManager {
  public boolean d(Object instance) {
    return containsInstance(instance);
  }
}
