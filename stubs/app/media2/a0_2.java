// Stand-in for Media3's UdpDataSource.UdpDataSourceException, under the shrunk build's name (no registry serves it).
package app.media2;

public final class a0_2 extends java.io.IOException {
  public a0_2(Throwable cause) {
    super(cause);
  }
}
