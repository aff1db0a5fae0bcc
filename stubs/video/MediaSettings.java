// Stand-in for CameraX's MediaSpec (no registry serves it): only the members that dispatch.ConfigModule uses.
package video;

public final class MediaSettings {
  public Object videoSettings;
}
