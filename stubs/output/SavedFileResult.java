// Stand-in for CameraX's ImageCapture.OutputFileResults (AAR only), under the name CallbackRunnable gives it.
package output;

public final class SavedFileResult {
  public final android.net.Uri savedUri;

  public SavedFileResult(android.net.Uri savedUri) {
    this.savedUri = savedUri;
  }
}
