// Stand-in for CameraX's SurfaceProcessorNode as StreamSharing holds it, under the shrunk build's name (no registry
// serves it): v holds its surface processor (a), null until the pipeline is set up.
package c1;

public final class e_2 {
  public oa.c_2 v;
}
