// Stand-in for Media3's MediaSourceEventListener (no registry serves it): u is
// onDownstreamFormatChanged.
package app.dispatch;

public interface MediaSourceEventListener {
  void u(int windowIndex, b4.k0_2 mediaPeriodId, g0_2 mediaLoadData);
}
