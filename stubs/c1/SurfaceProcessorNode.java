// Stand-in for CameraX's SurfaceProcessorNode as StreamSharing holds it (no registry
// serves it): v holds its surface processor (a), null until the pipeline is set up.
package c1;

public final class SurfaceProcessorNode {
  public oa.c_2 v;
}
