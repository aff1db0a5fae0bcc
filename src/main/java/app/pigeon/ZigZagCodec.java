/*
 * Undoes zigzag encoding for ints and longs.
 */
package app.pigeon;

public abstract class ZigZagCodec {
   // Zigzag decoding: 0, 1, 2, 3, ... map back to 0, -1, 1, -2, ...
   public static int decodeInt(int n) {
      int sign = -(n & 1);
      // For example, with n = 3, the sign is -1 and 3 >>> 1 = 1, so the result is 1 ^ -1 = -2.
      return n >>> 1 ^ sign;
   }

   public static long decodeLong(long n) {
      long sign = -(n & 1L);
      return n >>> 1L ^ sign;
   }
}
