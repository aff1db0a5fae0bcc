// Stand-in for Media3's RTSP SessionDescriptionParser (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package x3;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SessionDescriptionParser {
  private SessionDescriptionParser() {}

  /** The SDP body's type=value lines, by type (the last value of a repeated type). */
  public static Map<String, String> a(String body) {
    Map<String, String> fields = new LinkedHashMap<>();
    for (String line : body.split("\r?\n")) {
      int eq = line.indexOf('=');
      if (eq == 1) fields.put(line.substring(0, 1), line.substring(2));
    }
    return fields;
  }
}
