// Stand-in for flutter_contacts' contact versions (TaskRunnable kind 2): contact id to version.
package app.versions;

import java.util.Map;

public interface VersionSource {
  Map<String, Integer> currentVersions();
}
