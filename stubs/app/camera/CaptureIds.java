// Stand-in, under the code's name, for the id lookup of a CameraX request processor (AAR only).
package app.camera;

import capture.CaptureJob;

public final class CaptureIds {
  public static int idOf(CaptureJob job) {
    return job.id;
  }
}
