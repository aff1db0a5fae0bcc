// Stand-in, under the code's name, for a CameraX request processor's callback (AAR only): a request
// started or completed, by its id.
package app.dispatch3;

public interface RequestCallback {
  void onRequestStarted(int requestId);

  void onRequestCompleted(int requestId);
}
