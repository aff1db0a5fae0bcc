// CameraX's CaptureConfig under the shrunk build's name, joined to app.dispatch3.CaptureConfig: b its options
// (a(option, default) reads one), g and f the JPEG quality and rotation options.
package app.dispatch3;

import java.util.HashMap;
import java.util.Map;

public final class u0_2 extends CaptureConfig {
  public static final Object g = "camerax.core.captureConfig.jpegQuality";
  public static final Object f = "camerax.core.captureConfig.rotation";
  public final Options b = new Options();

  public u0_2(int templateType) {
    super(templateType);
  }

  /** CameraX's Config: the options set, each read with a default. */
  public static final class Options {
    public final Map<Object, Object> values = new HashMap<>();

    public Object a(Object option, Object valueIfMissing) {
      return values.containsKey(option) ? values.get(option) : valueIfMissing;
    }
  }
}
