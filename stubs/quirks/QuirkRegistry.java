// Stand-in for CameraX's DeviceQuirks (no registry serves it): only the members that dispatch.ConfigModule uses.
package quirks;

import java.util.ArrayList;
import java.util.List;

public final class QuirkRegistry {
  public static final QuirkRegistry instance = new QuirkRegistry();
  public final List<Object> quirks = new ArrayList<>();

  public Object get(Class<?> type) {
    for (Object quirk : quirks) if (type.isInstance(quirk)) return quirk;
    return null;
  }
}
