// This build's name for Tink's AesSivParameters: the key size and the variant (output prefix).
package siv;

import app.media2.MediaBridge;
import com.google.crypto.tink.daead.AesSivParameters.Variant;
import java.util.Objects;

public final class SivParameters extends api.Parameters {
  public final int keySizeBytes;
  public final Variant variant;

  /**
   * Unlike Tink's AesSivParameters, whose builder accepts only 32, 48 or 64-byte keys, this
   * constructor takes any size.
   */
  public SivParameters(int keySizeBytes, Variant variant) {
    this.keySizeBytes = keySizeBytes;
    this.variant = variant;
  }

  public static MediaBridge builder() {
    return new MediaBridge();
  }

  @Override
  public boolean hasIdRequirement() {
    return variant != Variant.NO_PREFIX;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof SivParameters && ((SivParameters) o).keySizeBytes == keySizeBytes
        && ((SivParameters) o).variant == variant;
  }

  @Override
  public int hashCode() {
    return Objects.hash(keySizeBytes, variant);
  }

  @Override
  public String toString() {
    return "AesSiv Parameters (variant: " + variant + ", " + keySizeBytes + "-byte key)";
  }
}
