// Stand-in for Media3's HttpDataSource.HttpDataSourceException (no registry serves it):
// b is the type (1 open, 2 read, 3 close).
package j3;

public class HttpDataSourceException extends java.io.IOException {
  public final int b;

  public HttpDataSourceException(String message, Throwable cause, int type) {
    super(message, cause);
    this.b = type;
  }
}
