// Stand-in for Media3's HttpDataSource.InvalidContentTypeException (no registry serves it).
package j3;

public final class InvalidContentTypeException extends HttpDataSourceException {
  public InvalidContentTypeException(String contentType) {
    super("Invalid content type: " + contentType, null, 1);
  }
}
