/*
 * Holds a single Strategy taken from the entries field of a Values object, with equality and
 * hashing based on that value alone.
 */
package app.pigeon;

import java.util.Arrays;

import options.Values;

public final class StrategyHolder {
   public final Strategy value;

   public StrategyHolder(Values builder) {
      super();
      // The cast throws ClassCastException unless entries is a Strategy or null.
      this.value = (Strategy)builder.entries;
   }

   @Override
   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof StrategyHolder)) {
         return false;
      } else {
         StrategyHolder that = (StrategyHolder)other;
         // Each Objects.equals(null, null) term is always true, so the result depends only on the
         // two values.
         return java.util.Objects.equals(this.value, that.value) && java.util.Objects.equals(null, null) && java.util.Objects.equals(null, null) && java.util.Objects.equals(null, null);
      }
   }

   @Override
   public int hashCode() {
      return Arrays.hashCode(new Object[]{this.value, null, null, null});
   }
}
