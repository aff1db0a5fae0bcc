// Stand-in for Media3's MediaSourceEventListener, under the shrunk build's name (no registry serves it): u is
// onDownstreamFormatChanged.
package app.dispatch;

public interface t0_2 {
  void u(int windowIndex, b4.k0_2 mediaPeriodId, g0_2 mediaLoadData);
}
