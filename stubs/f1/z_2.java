// Stand-in for a merged (kind) Runnable of the push plugin (build's name); kind 6 tells Dart of
// deleted messages, for which this build's Dart callbacks have no method, so it does nothing.
package f1;

public final class z_2 implements Runnable {
  public final int kind;

  public z_2(int kind) {
    this.kind = kind;
  }

  @Override
  public void run() {}
}
