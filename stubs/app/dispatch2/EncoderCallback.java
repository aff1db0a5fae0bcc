// Stand-in for CameraX's EncoderCallback (AAR only), under the name CallbackRunnable gives it:
// the output config update (a ChannelHandler holding the MediaFormat), the encoded data and errors.
package app.dispatch2;

public interface EncoderCallback {
  void notifyListener(plugin.camera.ChannelHandler outputConfig);

  void deliver(EncodeResult data);

  void onError(int error, String message, Throwable cause);
}
