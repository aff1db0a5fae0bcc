// Stand-in, under the code's name, for CameraX's CaptureConfig (AAR only): a capture request's
// template (-1 when it has none).
package app.dispatch3;

public class CaptureConfig {
  public final int templateType;

  public CaptureConfig(int templateType) {
    this.templateType = templateType;
  }

  @Override
  public String toString() {
    return "CaptureConfig{template=" + templateType + "}";
  }
}
