// Stand-in for Media3's RTSP SessionInfoListener (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package g4;

public interface SessionInfoListener {
  void f(String message, Throwable cause);
}
