package app.pigeon;

/** Kotlin's closeFinally under the build's name. */
public final class Closeables {
  private Closeables() {}

  public static void closeFinally(java.io.Closeable closeable, Throwable cause) {
    kotlin.io.CloseableKt.closeFinally(closeable, cause);
  }
}
