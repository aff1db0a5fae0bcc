// Stand-in for Media3's HttpDataSource.HttpDataSourceException, under the shrunk build's name (no registry serves it):
// b is the type (1 open, 2 read, 3 close).
package j3;

public class t_2 extends java.io.IOException {
  public final int b;

  public t_2(String message, Throwable cause, int type) {
    super(message, cause);
    this.b = type;
  }
}
