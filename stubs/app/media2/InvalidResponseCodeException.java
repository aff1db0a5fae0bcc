// Stand-in for Media3's HttpDataSource.InvalidResponseCodeException (no registry serves it):
// c is the HTTP response code.
package app.media2;

public final class InvalidResponseCodeException extends j3.HttpDataSourceException {
  public final int c;

  public InvalidResponseCodeException(int responseCode) {
    super("Response code: " + responseCode, null, 1);
    this.c = responseCode;
  }
}
