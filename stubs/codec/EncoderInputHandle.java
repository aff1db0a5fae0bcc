// Stand-in for CameraX's EncoderImpl input (ByteBufferInput / SurfaceInput owner) (no registry serves it): only the members that dispatch.ConfigModule uses.
package codec;

public final class EncoderInputHandle {
  public EncoderCore encoder;
}
