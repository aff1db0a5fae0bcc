// Stand-in for flutter_contacts' contact-change observer (TaskRunnable kinds 2, 3): the versions
// last seen, where the current ones come from, and the Dart sink for changed ids.
package app.sync;

import java.util.Map;
import kotlin.Lazy;

public class ChangeWatcher {
  public Lazy<?> versionSource;
  public Map<String, Integer> lastVersions;
  public Object eventSink;
}
