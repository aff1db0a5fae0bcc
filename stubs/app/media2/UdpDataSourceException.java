// Stand-in for Media3's UdpDataSource.UdpDataSourceException (no registry serves it).
package app.media2;

public final class UdpDataSourceException extends java.io.IOException {
  public UdpDataSourceException(Throwable cause) {
    super(cause);
  }
}
