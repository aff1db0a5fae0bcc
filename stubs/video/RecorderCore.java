// Stand-in for CameraX's Recorder.getObservableData (no registry serves it): only the members that dispatch.ConfigModule uses.
package video;

public final class RecorderCore {
  private RecorderCore() {}

  public static Object fetchValue(Object source) {
    return source instanceof java.util.concurrent.atomic.AtomicReference ? ((java.util.concurrent.atomic.AtomicReference<?>) source).get() : source;
  }
}
