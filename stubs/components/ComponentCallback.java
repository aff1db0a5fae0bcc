// Stand-in, under the code's name, for the quirk-settings observer of CameraX camera2's DeviceQuirks
// (AAR only; merged class, kind 3 in the build): on each settings change the device's quirks are
// loaded again.
package components;

import app.registry.ComponentRegistry;
import dispatch.Snapshot;

public final class ComponentCallback implements Runnable {
  public final int kind;
  public final ComponentHandler loader;

  public ComponentCallback(int kind, ComponentHandler loader) {
    this.kind = kind;
    this.loader = loader;
  }

  @Override
  public void run() {
    ComponentRegistry.INSTANCE.setInstance(new Snapshot(loader.loadQuirks()));
  }
}
