// Stand-in for Media3's HttpDataSource.InvalidContentTypeException, under the shrunk build's name (no registry serves it).
package j3;

public final class u_2 extends t_2 {
  public u_2(String contentType) {
    super("Invalid content type: " + contentType, null, 1);
  }
}
