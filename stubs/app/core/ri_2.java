// Stand-in for ML Kit's auto-zoom listener: told the zoom ratio once it is reached.
package app.core;

public interface ri_2 {
    void onZoom(float zoom);
}
