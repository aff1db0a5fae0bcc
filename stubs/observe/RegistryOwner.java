// Stand-in for the holder of CameraX's LifecycleCameraRepository (AAR only), under the name
// CallbackRunnable gives it.
package observe;

public final class RegistryOwner {
  public final store.EntryStore registry;

  public RegistryOwner(store.EntryStore registry) {
    this.registry = registry;
  }
}
