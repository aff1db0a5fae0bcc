// R8's name in this build for a Tink primitive's FIPS standing (TinkFipsUtil.AlgorithmFipsCompatibility).
package nd;

import com.google.crypto.tink.config.internal.TinkFipsUtil;

public final class c_2 {
  public final TinkFipsUtil.AlgorithmFipsCompatibility compatibility;

  public c_2(TinkFipsUtil.AlgorithmFipsCompatibility compatibility) {
    this.compatibility = compatibility;
  }
}
