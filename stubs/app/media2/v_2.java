// Stand-in for Media3's HttpDataSource.InvalidResponseCodeException, under the shrunk build's name (no registry serves it):
// c is the HTTP response code.
package app.media2;

public final class v_2 extends j3.t_2 {
  public final int c;

  public v_2(int responseCode) {
    super("Response code: " + responseCode, null, 1);
    this.c = responseCode;
  }
}
