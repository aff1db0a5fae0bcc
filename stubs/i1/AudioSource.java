// Stand-in for CameraX's AudioSource (its state, mute flag and update sending) (no registry serves it): only the members that the code calls.
package i1;

public class AudioSource {
  public AudioSourceState g = AudioSourceState.CONFIGURED;
  public boolean q;
  public boolean sending;
  /** The audio source's executor, and the callback (with its executor) that kind 6 of e8.c_2 sets on it. */
  public java.util.concurrent.Executor a = Runnable::run;
  public java.util.concurrent.Executor callbackExecutor;
  public Object callback;

  public void d(AudioSourceState state) {
    this.g = state;
  }

  /** Stops sending updates. */
  public void f() {
    sending = false;
  }

  /** Restarts sending updates. */
  public void a() {
    sending = true;
  }
}
