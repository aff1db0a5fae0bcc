// Stand-in for CameraX's EncodedData (AAR only), under the name CallbackRunnable gives it.
package app.dispatch2;

public final class EncodeResult {
  public final long presentationTimeUs;

  public EncodeResult(long presentationTimeUs) {
    this.presentationTimeUs = presentationTimeUs;
  }
}
