// Stand-in, under the code's name, for CameraX's Quirks (AAR only): a device's quirks by type.
package dispatch;

import java.util.List;

public final class Snapshot {
  private final List<Object> quirks;

  public Snapshot(List<Object> quirks) {
    this.quirks = quirks;
  }

  public <T> T get(Class<T> type) {
    for (Object quirk : quirks) {
      if (type.isInstance(quirk)) {
        return type.cast(quirk);
      }
    }
    return null;
  }

  public <T> T find(Class<T> type) {
    return get(type);
  }

  @Override
  public String toString() {
    StringBuilder names = new StringBuilder();
    for (Object quirk : quirks) {
      names.append(names.length() == 0 ? "" : ", ").append(quirk.getClass().getSimpleName());
    }
    return "Quirks[" + names + "]";
  }
}
