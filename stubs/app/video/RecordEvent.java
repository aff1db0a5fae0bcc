// Stand-in for CameraX's VideoRecordEvent (TaskRunnable kind 12).
package app.video;

public class RecordEvent {}
