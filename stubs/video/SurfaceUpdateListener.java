// Stand-in for CameraX's camera capture callback (no registry serves it): only the members that dispatch.ConfigModule uses.
package video;

public interface SurfaceUpdateListener {}
