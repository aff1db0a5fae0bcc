// Stand-in for CameraX's EncoderImpl.MediaCodecCallback (AAR only), under the name CallbackRunnable gives it.
package app.dispatch2;

public final class CodecCallback {
  public final EventReply encoder;
  public boolean codecReset;

  public CodecCallback(EventReply encoder) {
    this.encoder = encoder;
  }
}
