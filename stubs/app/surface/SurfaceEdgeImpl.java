// Stand-in for CameraX's SessionConfig.Builder implementation (TaskRunnable kind 14).
package app.surface;

public class SurfaceEdgeImpl extends SurfaceEdge {}
