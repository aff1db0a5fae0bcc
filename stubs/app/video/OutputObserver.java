// Stand-in for a CameraX capture-session output observer (TaskRunnable kind 14).
package app.video;

public class OutputObserver {}
