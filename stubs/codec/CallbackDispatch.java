// Stand-in for CameraX's EncoderImpl input-ready callback Runnable (no registry serves it): only the members that dispatch.ConfigModule uses.
package codec;

public final class CallbackDispatch implements Runnable {
  public final EncoderCallback callback;
  public final int kind;

  public CallbackDispatch(EncoderCallback callback, int kind) {
    this.callback = callback;
    this.kind = kind;
  }

  @Override
  public void run() {
    callback.onReady();
  }
}
