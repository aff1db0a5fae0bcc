// Stand-in, under the code's name, for CameraX's CameraXExecutors.directExecutor (AAR only).
package core;

import java.util.concurrent.Executor;

public final class CoreModule {
  public static Executor createExecutor() {
    return Runnable::run;
  }
}
