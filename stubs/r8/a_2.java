// Stand-in for Media3's RTSP RtspAuthUserInfo, under the shrunk build's name (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package r8;

public final class a_2 {
  public final String username;
  public final String password;

  public a_2(String username, String password) {
    this.username = username;
    this.password = password;
  }
}
