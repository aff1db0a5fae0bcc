// Stand-in for CameraX's DeferrableSurface (TaskRunnable kind 13).
package app.surface;

public class DeferredSurface {}
