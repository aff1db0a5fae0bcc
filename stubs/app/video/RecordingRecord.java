// Stand-in for CameraX's Recorder.RecordingRecord (TaskRunnable kind 12): its event listener.
package app.video;

import java.util.function.Consumer;

public class RecordingRecord {
  public Consumer<RecordEvent> eventListener;
}
