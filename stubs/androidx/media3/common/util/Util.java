// Stand-in for Media3's androidx.media3.common.util.Util (AAR only).
package androidx.media3.common.util;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

public final class Util {
  public static final String TAG = "Util";

  private Util() {}

  public static long constrain(long value, long min, long max) {
    return Math.max(min, Math.min(value, max));
  }

  /** value * multiplier / divisor, rounded as asked, without overflowing the product. */
  public static long scaleLargeValue(long value, long multiplier, long divisor, RoundingMode roundingMode) {
    BigInteger product = BigInteger.valueOf(value).multiply(BigInteger.valueOf(multiplier));
    return new BigDecimal(product).divide(BigDecimal.valueOf(divisor), 0, roundingMode).longValueExact();
  }
}
