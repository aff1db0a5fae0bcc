// Stand-in, under the code's name, for a CameraX request processor's capture request (AAR only).
package capture;

public final class CaptureJob {
  public final int id;

  public CaptureJob(int id) {
    this.id = id;
  }
}
