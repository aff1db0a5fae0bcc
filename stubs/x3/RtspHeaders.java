// Stand-in for Media3's RTSP RtspHeaders (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package x3;

public final class RtspHeaders {
  public final dd.ImmutableListMultimap a;

  public RtspHeaders(v6.k_2 builder) {
    this.a = builder.headers;
  }

  /** The header name in its canonical case (as given when unknown). */
  public static String a(String name) {
    for (String known : new String[] {"CSeq", "Session", "Transport", "Location", "Public", "Range", "RTP-Info", "WWW-Authenticate", "User-Agent", "Accept", "Content-Type", "Content-Length"}) {
      if (known.equalsIgnoreCase(name)) return known;
    }
    return name;
  }

  /** The first value of a header, or null. */
  public String b(String name) {
    dd.ImmutableList values = a.g(a(name));
    return values.isEmpty() ? null : (String) values.get(0);
  }
}
