// Tink's AES-SIV variant converter (AesSivProtoSerialization's private EnumTypeProtoConverter):
// the key's variant and the output prefix type of its proto form, both ways.
package convert;

import com.google.crypto.tink.daead.AesSivParameters.Variant;
import java.security.GeneralSecurityException;
import proto.PrefixType;

public final class VariantConverter {
  private VariantConverter() {}

  public static PrefixType toOutputPrefix(Variant variant) throws GeneralSecurityException {
    if (variant == Variant.TINK) {
      return PrefixType.TINK;
    } else if (variant == Variant.CRUNCHY) {
      return PrefixType.CRUNCHY;
    } else if (variant == Variant.NO_PREFIX) {
      return PrefixType.RAW;
    }
    throw new GeneralSecurityException("Unable to serialize variant: " + variant);
  }

  public static Variant fromOutputPrefix(PrefixType type) throws GeneralSecurityException {
    switch (type) {
      case TINK:
        return Variant.TINK;
      case CRUNCHY:
      case LEGACY:
        return Variant.CRUNCHY;
      case RAW:
        return Variant.NO_PREFIX;
      default:
        throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + type.getNumber());
    }
  }
}
