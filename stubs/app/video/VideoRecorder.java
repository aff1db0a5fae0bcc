// Stand-in for CameraX's video Recorder (TaskRunnable kind 10): the fields and calls that its
// source-state change uses.
package app.video;

import java.util.concurrent.Future;

/**
 * reset clears recording state, finishRecording marks stopped and stores the error, resumeEncoder
 * runs only Runnable encoders.
 */
public class VideoRecorder implements VideoOutput {
  public VideoSourceState videoSourceState;
  public Object activeRecording;
  public RetrySchedule retrySchedule;
  public boolean sourceInactivePending;
  public Recording currentRecording;
  public Future<?> nonStreamingTimeout;
  public Object videoEncoder;
  public int finishedWith = -1;

  public static final class RetrySchedule {
    public boolean cancelled;
    public Future<?> future;
  }

  public static class Recording {
    public boolean stopped;
  }

  public void reset(boolean restart) {
    currentRecording = null;
    sourceInactivePending = false;
  }

  public void finishRecording(Recording recording, int error, Throwable cause) {
    recording.stopped = true;
    finishedWith = error;
  }

  public static void resumeEncoder(Object encoder) {
    if (encoder instanceof Runnable) {
      ((Runnable) encoder).run();
    }
  }
}
