// Stand-in for CameraX's VideoOutput.SourceState (TaskRunnable kind 10).
package app.video;

public enum VideoSourceState {
  ACTIVE_STREAMING,
  ACTIVE_NON_STREAMING,
  INACTIVE
}
