package app.pigeon;

/** Kotlin's closeFinally under the build's name. */
public final class CloseFinallyKt {
  private CloseFinallyKt() {}

  public static void closeFinally(java.io.Closeable closeable, Throwable cause) {
    kotlin.io.CloseableKt.closeFinally(closeable, cause);
  }
}
