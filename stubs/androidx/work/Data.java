// Stand-in for AndroidX WorkManager's androidx.work.Data: a work request's input values.
package androidx.work;

import java.util.HashMap;
import java.util.Map;

public final class Data {
  private final Map<String, Object> values;

  private Data(Map<String, Object> values) {
    this.values = values;
  }

  public static final class Builder {
    private final Map<String, Object> values = new HashMap<>();

    public Builder putString(String key, String value) {
      values.put(key, value);
      return this;
    }

    public Data build() {
      // No size limit here, while WorkManager's build throws on oversized data.
      return new Data(new HashMap<>(values));
    }
  }
}
