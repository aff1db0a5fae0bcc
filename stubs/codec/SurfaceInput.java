// Stand-in for CameraX's EncoderImpl.SurfaceInput (no registry serves it): only the members that dispatch.ConfigModule uses.
package codec;

public class SurfaceInput {}
