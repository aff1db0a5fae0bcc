// Stand-in, under the code's name, for CameraX's capture output Config (AAR only).
package app.dispatch3;

public final class OutputConfig {}
