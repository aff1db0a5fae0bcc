// Stand-in for CameraX's VideoCapture pipeline (TaskRunnable kind 13): its current surface.
package app.video;

import app.surface.DeferredSurface;

public class VideoCaptureSession {
  public DeferredSurface currentSurface;
  public int refreshes;

  public void refreshSurface() {
    refreshes++;
  }
}
