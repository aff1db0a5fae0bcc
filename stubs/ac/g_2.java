// Stand-in for Media3's RTSP MessageSender and RtspResponse and MediaMetricsListener's PendingFormatUpdate (one class R8 merged), under the shrunk build's name (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package ac;

import android.net.Uri;
import java.util.Map;

public final class g_2 {
  /** The response's status, or the sender's next CSeq. */
  public int b;
  /** The response's headers and body, or the sender's client (d). */
  public Object c;
  public Object d;
  public x3.RtspRequest last;

  /** MediaMetricsListener's PendingFormatUpdate: the format (c), its selection reason (b) and session. */
  public String sessionId;

  public g_2(Object format, int selectionReason, String sessionId) {
    this.c = format;
    this.b = selectionReason;
    this.sessionId = sessionId;
  }

  public g_2(int status, Object headers, Object body) {
    this.b = status;
    this.c = headers;
    this.d = body;
  }

  /** getRequestWithCommonHeaders. */
  public x3.RtspRequest o(int method, String sessionId, Map<Object, Object> extraHeaders, Uri uri) {
    x3.RtspClient client = (x3.RtspClient) d;
    v6.k_2 headers = new v6.k_2(client.c, sessionId, b++);
    for (Map.Entry<Object, Object> header : extraHeaders.entrySet()) headers.headers.put((String) header.getKey(), (String) header.getValue());
    return new x3.RtspRequest(uri, method, new x3.RtspHeaders(headers), "");
  }

  /** sendRequest: the request waits for its response under its CSeq. */
  public void w(x3.RtspRequest request) {
    x3.RtspClient client = (x3.RtspClient) d;
    client.f.put(Integer.parseInt(request.c.b("CSeq")), request);
    last = request;
    if (client.i != null) {
      dd.ImmutableListBuilder lines = new dd.ImmutableListBuilder(4).b(x3.RtspMessageUtil.g(request.b) + " " + request.a + " RTSP/1.0");
      for (java.util.Iterator<String> names = request.c.a.d.keySet().l_4(); names.hasNext(); ) {
        String name = names.next();
        for (Object value : request.c.a.g(name)) lines.b(name + ": " + value);
      }
      client.i.b(lines.b("").b(request.d).f());
    }
  }

  /** retryLastRequest, with a new CSeq. */
  public void v() {
    if (last != null) w(o(last.b, ((x3.RtspClient) d).k, Map.of(), last.a));
  }
}
