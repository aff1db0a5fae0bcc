// Tink's Hex, under the name this build gives it: bytes as lowercase hex text.
package app.core;

import com.google.crypto.tink.subtle.Hex;

public final class TextCodec {
  private TextCodec() {}

  public static String encode(byte[] bytes) {
    return Hex.encode(bytes);
  }
}
