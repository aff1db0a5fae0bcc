// Stand-in for Tink's JCE HMAC PRF (PrfHmacJce) as this build makes it: R8 dropped the key it
// was made with, so it holds nothing; COMPATIBILITY is its FIPS standing.
package engines;

import com.google.crypto.tink.config.internal.TinkFipsUtil;

public final class HmacEngine {
  public static final TinkFipsUtil.AlgorithmFipsCompatibility COMPATIBILITY =
      TinkFipsUtil.AlgorithmFipsCompatibility.ALGORITHM_NOT_FIPS;
}
