// Stand-in for OkHttp's EventListener as this copy calls it, on its own call type: every event is
// ignored unless a subclass overrides it.
package http;

import app.net.connection.HttpCall;
import java.io.IOException;

public class EventListener {
  public void canceled(HttpCall call) {}

  public void requestBodyEnd(HttpCall call, long byteCount) {}

  public void requestFailed(HttpCall call, IOException e) {}

  public void responseBodyStart(HttpCall call) {}

  public void responseBodyEnd(HttpCall call, long byteCount) {}

  public void responseFailed(HttpCall call, IOException e) {}
}
