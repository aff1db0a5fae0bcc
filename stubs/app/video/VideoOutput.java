// Stand-in for CameraX's VideoOutput (TaskRunnable kind 7).
package app.video;

public interface VideoOutput {}
