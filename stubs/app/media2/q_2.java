// Stand-in for Media3's FileDataSource.FileDataSourceException, under the shrunk build's name (no registry serves it).
package app.media2;

public final class q_2 extends java.io.IOException {
  public q_2(Throwable cause) {
    super(cause);
  }
}
