// Stand-in for a CameraX stream request (TaskRunnable kind 7): the output it feeds.
package app.camera;

public class StreamRequest {
  public Object output;
}
