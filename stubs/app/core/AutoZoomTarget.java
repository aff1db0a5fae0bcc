// Stand-in for ML Kit's auto-zoom target (the camera's zoom callback): sets a zoom ratio and
// gives the future of the ratio applied.
package app.core;

public interface AutoZoomTarget {
    CompletableResult<Float> setZoom(float zoom);
}
