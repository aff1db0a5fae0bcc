// Stand-in for the record plugin's recorder: one recording, run by TaskRunnable kind 9 on its own
// thread, with pause, resume and stop from the method channel.
package app.recorder;

import androidx.lifecycle.x0_2;
import app.bridge.PluginBridge;
import app.dispatch.TaskRunnable;
import app.encoding.AudioEncoder;
import app.recording.RecorderState;
import config.AudioConfig;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicBoolean;

public final class RecordingSession {
  public final AudioConfig config;
  public final Callbacks callbacks;
  public final AtomicBoolean paused = new AtomicBoolean();
  public final Semaphore resumeSemaphore = new Semaphore(0);
  public volatile MicrophoneReader activeReader;
  /** Set by pause() and cleared by resume(). */
  public volatile Object pauseRequest;
  private final AtomicBoolean recording = new AtomicBoolean();
  private final CountDownLatch released = new CountDownLatch(1);

  public RecordingSession(AudioConfig config, x0_2 stateNotifier, PluginBridge stream) {
    this.config = config;
    callbacks = new Callbacks(stateNotifier, config.path == null ? stream : null);
  }

  /** Starts the recording thread; throws what stopped it from starting. */
  public void start() throws Exception {
    recording.set(true);
    CountDownLatch started = new CountDownLatch(1);
    new Thread(new TaskRunnable(9, this, started), "Record").start();
    started.await();
    if (callbacks.failure != null) {
      throw callbacks.failure;
    }
  }

  public void onStarted() {
    callbacks.stateNotifier.notifyState(RecorderState.RECORD);
  }

  public boolean isRecording() {
    return recording.get();
  }

  public void pause() {
    if (isRecording() && !paused.get()) {
      pauseRequest = Boolean.TRUE;
      paused.set(true);
    }
  }

  public void resume() {
    if (paused.getAndSet(false)) {
      pauseRequest = null;
      resumeSemaphore.release();
      callbacks.stateNotifier.notifyState(RecorderState.RECORD);
    }
  }

  /** Ends the recording and waits until its output is complete. */
  public void stop() throws InterruptedException {
    if (recording.getAndSet(false)) {
      resumeSemaphore.release();
    }
    released.await();
  }

  public void release(MicrophoneReader reader, AudioEncoder encoder) {
    recording.set(false);
    try {
      if (reader != null) {
        reader.release();
      }
      if (encoder != null) {
        encoder.stop();
      }
    } catch (Exception e) {
      callbacks.onError(e);
    }
    callbacks.stateNotifier.notifyState(RecorderState.STOP);
    released.countDown();
  }

  public static final class Callbacks {
    public final x0_2 stateNotifier;
    private final PluginBridge stream;
    volatile Exception failure;

    Callbacks(x0_2 stateNotifier, PluginBridge stream) {
      this.stateNotifier = stateNotifier;
      this.stream = stream;
    }

    public void onError(Exception e) {
      failure = e;
      stateNotifier.notifyError(e);
      if (stream != null) {
        stream.sendError(e);
      }
    }

    public void sendBytes(byte[] bytes) {
      stream.sendBytes(bytes);
    }
  }
}
