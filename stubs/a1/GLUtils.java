// Stand-in for CameraX's GLUtils checks (no registry serves it).
package a1;

import java.util.concurrent.atomic.AtomicBoolean;

public final class GLUtils {
  private GLUtils() {}

  public static void checkInitializedOrThrow(AtomicBoolean initialized, boolean shouldBeInitialized) {
    if (initialized.get() != shouldBeInitialized) {
      throw new IllegalStateException(shouldBeInitialized ? "OpenGlRenderer is not initialized" : "OpenGlRenderer is already initialized");
    }
  }

  public static void checkGlThread(Thread glThread) {
    if (Thread.currentThread() != glThread) {
      throw new IllegalStateException("Method call must be called on the GL thread.");
    }
  }
}
