// Stand-in for Media3's FileDataSource.FileDataSourceException (no registry serves it).
package app.media2;

public final class FileDataSourceException extends java.io.IOException {
  public FileDataSourceException(Throwable cause) {
    super(cause);
  }
}
