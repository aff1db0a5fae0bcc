// This build's name for Tink's OutputPrefixUtil: the prefixes that tagged keys put before their output.
package internal;

import com.google.crypto.tink.internal.OutputPrefixUtil;
import com.google.crypto.tink.util.Bytes;

public final class OutputPrefixes {
  public static final Bytes EMPTY = OutputPrefixUtil.EMPTY_PREFIX;

  private OutputPrefixes() {}

  public static Bytes forLegacy(Integer id) {
    return OutputPrefixUtil.getLegacyOutputPrefix(id);
  }

  public static Bytes forTink(Integer id) {
    return OutputPrefixUtil.getTinkOutputPrefix(id);
  }
}
