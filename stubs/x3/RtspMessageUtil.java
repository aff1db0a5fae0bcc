// Stand-in for Media3's RTSP RtspMessageUtil (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package x3;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RtspMessageUtil {
  private RtspMessageUtil() {}

  /** Request line, status line and line separator. */
  public static final Pattern a = Pattern.compile("([A-Z_]+) (.*) RTSP/1\\.0");
  public static final Pattern b = Pattern.compile("RTSP/1\\.0 (\\d+) (.+)");
  public static final String h = "\r\n";
  private static final String[] METHODS = {"", "ANNOUNCE", "DESCRIBE", "GET_PARAMETER", "OPTIONS", "PAUSE", "PLAY", "PLAY_NOTIFY", "RECORD", "REDIRECT", "SETUP", "SET_PARAMETER", "TEARDOWN"};

  /** toMethodString. */
  public static String g(int method) {
    if (method <= 0 || method >= METHODS.length) throw new IllegalStateException();
    return METHODS[method];
  }

  /** parseMethodString. */
  public static int a(String method) {
    for (int i = 1; i < METHODS.length; i++) if (METHODS[i].equals(method)) return i;
    throw new IllegalArgumentException();
  }

  /** parsePublicHeader: the methods a server lists. */
  public static List<Integer> b(String header) {
    List<Integer> methods = new ArrayList<>();
    if (header != null) for (String method : header.split(",\\s?")) methods.add(a(method.trim()));
    return methods;
  }

  /** parseUserInfo of a uri, or null. */
  public static r8.RtspAuthUserInfo d(android.net.Uri uri) {
    String userInfo = uri.getUserInfo();
    if (userInfo == null || !userInfo.contains(":")) return null;
    String[] parts = userInfo.split(":", 2);
    return new r8.RtspAuthUserInfo(parts[0], parts[1]);
  }

  /** parseWwwAuthenticateHeader: a (1 basic, 2 digest) and the realm. */
  public static AuthInfo e(String header) throws e3.ParserException {
    Matcher realm = Pattern.compile("realm=\"([^\"]*)\"").matcher(header);
    String found = realm.find() ? realm.group(1) : "";
    if (header.startsWith("Digest")) return new AuthInfo(2, found);
    if (header.startsWith("Basic")) return new AuthInfo(1, found);
    throw e3.ParserException.b("Invalid WWW-Authenticate header " + header, null);
  }

  /** parseSessionHeader: the id and the timeout in ms (60 s by default). */
  public static app.core.ki c(String header) throws e3.ParserException {
    Matcher m = Pattern.compile("([\\w$\\-_.+]+)(?:;\\s?timeout=(\\d+))?").matcher(header);
    if (!m.matches()) throw e3.ParserException.b(header, null);
    return new app.core.ki(m.group(1), m.group(2) == null ? 60000 : Long.parseLong(m.group(2)) * 1000);
  }

  public static final class AuthInfo {
    public final int a;
    public final String realm;

    public AuthInfo(int scheme, String realm) {
      this.a = scheme;
      this.realm = realm;
    }
  }
}
