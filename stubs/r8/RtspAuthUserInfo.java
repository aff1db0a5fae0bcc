// Stand-in for Media3's RTSP RtspAuthUserInfo (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package r8;

public final class RtspAuthUserInfo {
  public final String username;
  public final String password;

  public RtspAuthUserInfo(String username, String password) {
    this.username = username;
    this.password = password;
  }
}
