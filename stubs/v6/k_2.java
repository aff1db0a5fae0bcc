// Stand-in for a class that R8 merged under this name. As Tink's SecretBytes, b holds the bytes
// (Tink's Bytes); as Media3's RtspHeaders.Builder (kind 13, or made with the user agent, session id and
// CSeq), it gathers the headers of an RTSP message (app.dispatch3.DispatchRunnable).
package v6;

import java.util.List;

public final class k_2 {
  public final Object b;
  public final dd.ImmutableListMultimap headers = new dd.ImmutableListMultimap();

  public k_2(Object b) {
    this.b = b;
  }

  public k_2(int kind) {
    this.b = null;
  }

  /** The headers every RTSP message carries: user agent, CSeq and, in a session, its id. */
  public k_2(String userAgent, String sessionId, int cSeq) {
    this.b = null;
    headers.put("User-Agent", userAgent);
    headers.put("CSeq", String.valueOf(cSeq));
    if (sessionId != null) headers.put("Session", sessionId);
  }

  /** addAll of "Name: value" lines. */
  public void k(List<?> lines) {
    for (Object line : lines) {
      String[] parts = ((String) line).split(":\\s?", 2);
      if (parts.length == 2) headers.put(x3.RtspHeaders.a(parts[0]), parts[1].trim());
    }
  }
}
