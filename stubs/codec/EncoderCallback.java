// Stand-in for CameraX's EncoderCallback (no registry serves it): only the members that dispatch.ConfigModule uses.
package codec;

public interface EncoderCallback {
  void onError(EncodeError error);

  default void onReady() {}
}
