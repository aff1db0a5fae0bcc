// Stand-in for CameraX's GLUtils checks, under the shrunk build's name (no registry serves it).
package a1;

import java.util.concurrent.atomic.AtomicBoolean;

public final class i_2 {
  private i_2() {}

  /** checkInitializedOrThrow. */
  public static void d(AtomicBoolean initialized, boolean shouldBeInitialized) {
    if (initialized.get() != shouldBeInitialized) {
      throw new IllegalStateException(shouldBeInitialized ? "OpenGlRenderer is not initialized" : "OpenGlRenderer is already initialized");
    }
  }

  /** checkGlThread. */
  public static void c(Thread glThread) {
    if (Thread.currentThread() != glThread) {
      throw new IllegalStateException("Method call must be called on the GL thread.");
    }
  }
}
