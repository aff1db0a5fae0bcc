// Stand-in for OkHttp's RealCall (internal, not reachable from here) as this copy reads it: whether
// it was canceled, its exchange and connection, and its event listener. No request is sent here.
package app.net.connection;

import exchange.Exchange;
import http.EventListener;

public class HttpCall {
  public boolean canceled;
  public Exchange exchange;
  public HttpConnection connection;
  public EventListener eventListener;
}
