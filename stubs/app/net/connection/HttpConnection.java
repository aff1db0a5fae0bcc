// Stand-in for OkHttp's RealConnection (internal) as this copy reads it: its socket.
package app.net.connection;

import java.net.Socket;

public class HttpConnection {
  public Socket socket;
}
