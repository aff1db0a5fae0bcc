// Stand-in for ML Kit's auto-zoom listener: told the zoom ratio once it is reached.
package app.core;

public interface AutoZoomListener {
    void onZoom(float zoom);
}
