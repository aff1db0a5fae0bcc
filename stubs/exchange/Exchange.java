// Stand-in for OkHttp's Exchange (internal) as this copy uses it: one request and response on a
// call, whose body ends are reported to the call's event listener.
package exchange;

import app.net.connection.HttpCall;
import codec.ExchangeCodec;
import http.EventListener;
import java.io.IOException;

public class Exchange {
  public final Object call;
  public final Object eventListener;
  public final Object codec;

  public Exchange(HttpCall call, EventListener eventListener, ExchangeCodec codec) {
    this.call = call;
    this.eventListener = eventListener;
    this.codec = codec;
  }

  /** Reports the end of a request or response body, or its failure, and hands the failure back. */
  public IOException bodyComplete(long bytes, boolean responseDone, boolean requestDone, IOException e) {
    EventListener listener = (EventListener) eventListener;
    if (requestDone) {
      if (e != null) {
        listener.requestFailed((HttpCall) call, e);
      } else {
        listener.requestBodyEnd((HttpCall) call, bytes);
      }
    }
    if (responseDone) {
      if (e != null) {
        listener.responseFailed((HttpCall) call, e);
      } else {
        listener.responseBodyEnd((HttpCall) call, bytes);
      }
    }
    return e;
  }
}
