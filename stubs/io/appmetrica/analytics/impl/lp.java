// Stand-in for a merged (kind, target) Runnable that R8 filed under AppMetrica's package; kind 15 tells a Media3 audio-track release listener, kind 26 fails a CameraX snapshot's completer (no registry serves it): only the members that dispatch.ConfigModule uses.
package io.appmetrica.analytics.impl;

public final class lp implements Runnable {
  public final int kind;
  public final Object target;

  public lp(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public void run() {
    if (kind == 26) ((s1.Completer) target).c(new Exception("Failed to snapshot: OpenGLRenderer not ready."));
  }
}
