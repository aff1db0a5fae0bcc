// Stand-in, under the code's name, for CameraX camera-pipe's RequestTemplate (AAR only): a Camera2
// request template (2 is TEMPLATE_STILL_CAPTURE).
package app.capture;

public final class FlashStateInfo {
  public final int state;

  public FlashStateInfo(int state) {
    this.state = state;
  }
}
