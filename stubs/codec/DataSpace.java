// Stand-in for CameraX's DynamicRange data space (no registry serves it): only the members that dispatch.ConfigModule uses.
package codec;

public final class DataSpace {
  public static final DataSpace UNSPECIFIED = new DataSpace();
  public static final DataSpace FALLBACK = new DataSpace();
}
