// Stand-in for CameraX Recorder's setupVideo runnable (kind 2 marks the setup done) and AudioSource's callback setter (kind 6), under the shrunk build's name (no registry serves it): only the members that the code calls.
package e8;

public class c_2 implements Runnable {
  public final f1.j0_2 a;
  public final Object b;
  public final Object c;
  public final int d;

  public final i1.AudioSource source;

  public c_2(f1.j0_2 setup, Object surface, Object config, int kind) {
    this.a = setup;
    this.b = surface;
    this.c = config;
    this.d = kind;
    this.source = null;
  }

  /** Kind 6: AudioSource.setAudioSourceCallback's task, run on the source's executor. */
  public c_2(i1.AudioSource source, Object executor, Object callback, int kind) {
    this.a = null;
    this.b = executor;
    this.c = callback;
    this.d = kind;
    this.source = source;
  }

  @Override
  public void run() {
    if (d == 6) {
      source.callbackExecutor = (java.util.concurrent.Executor) b;
      source.callback = c;
      return;
    }
    a.d = true;
  }
}
