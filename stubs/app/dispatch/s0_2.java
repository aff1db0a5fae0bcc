// Stand-in for Media3's MediaSourceEventListener.EventDispatcher's listener entry, under the shrunk build's name (no
// registry serves it): the window index (a) and media period (b) that its events carry.
package app.dispatch;

public final class s0_2 {
  public final int a;
  public final b4.k0_2 b;

  public s0_2(int windowIndex, b4.k0_2 mediaPeriodId) {
    this.a = windowIndex;
    this.b = mediaPeriodId;
  }
}
