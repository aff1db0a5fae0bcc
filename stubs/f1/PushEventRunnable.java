// Stand-in for a merged (kind) Runnable of the push plugin; kind 6 tells Dart of
// deleted messages, for which this build's Dart callbacks have no method, so it does nothing.
package f1;

public final class PushEventRunnable implements Runnable {
  public final int kind;

  public PushEventRunnable(int kind) {
    this.kind = kind;
  }

  @Override
  public void run() {}
}
