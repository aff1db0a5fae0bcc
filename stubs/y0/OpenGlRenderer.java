// Stand-in for CameraX's OpenGlRenderer (no registry serves it): a whether it is
// initialised, c its GL thread, l the input format, m the external texture; l(texture) activates the program of the
// current input format for that texture.
package y0;

import java.util.concurrent.atomic.AtomicBoolean;

public class OpenGlRenderer {
  public final AtomicBoolean a = new AtomicBoolean();
  public Thread c;
  public a1.InputFormat l = a1.InputFormat.UNKNOWN;
  public int m;
  public a1.InputFormat activeProgram;

  /** Initialises the renderer on the calling thread, which becomes its GL thread. */
  public void init(int externalTexture) {
    c = Thread.currentThread();
    m = externalTexture;
    a.set(true);
  }

  public void l(int externalTexture) {
    activeProgram = l;
  }
}
