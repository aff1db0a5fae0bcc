// Stand-in, under the code's name, for CameraX's CaptureConfig (AAR only): a capture request's
// template (-1 when it has none), and its implementation options, with the JPEG quality and
// rotation options.
package app.dispatch3;

import java.util.HashMap;
import java.util.Map;

public class CaptureConfig {
  public static final Object OPTION_JPEG_QUALITY = "camerax.core.captureConfig.jpegQuality";
  public static final Object OPTION_ROTATION = "camerax.core.captureConfig.rotation";
  public final int templateType;
  public final Options implementationOptions = new Options();

  public CaptureConfig(int templateType) {
    this.templateType = templateType;
  }

  @Override
  public String toString() {
    return "CaptureConfig{template=" + templateType + "}";
  }

  /** CameraX's Config: the options set, each read with a default. */
  public static final class Options {
    public final Map<Object, Object> values = new HashMap<>();

    public Object retrieveOption(Object option, Object valueIfMissing) {
      return values.containsKey(option) ? values.get(option) : valueIfMissing;
    }
  }
}
