// Stand-in for Media3's RTSP SessionInfoListener, under the shrunk build's name (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package g4;

public interface b_2 {
  void f(String message, Throwable cause);
}
