// Tink's AES-SIV variant converter (AesSivProtoSerialization's private EnumTypeProtoConverter):
// the key's variant and the output prefix type of its proto form, both ways.
package convert;

import com.google.crypto.tink.daead.AesSivParameters;
import com.google.crypto.tink.proto.OutputPrefixType;
import java.security.GeneralSecurityException;

public final class VariantConverter {
  private VariantConverter() {}

  public static OutputPrefixType toOutputPrefix(AesSivParameters.Variant variant) throws GeneralSecurityException {
    if (variant == AesSivParameters.Variant.TINK) {
      return OutputPrefixType.TINK;
    } else if (variant == AesSivParameters.Variant.CRUNCHY) {
      return OutputPrefixType.CRUNCHY;
    } else if (variant == AesSivParameters.Variant.NO_PREFIX) {
      return OutputPrefixType.RAW;
    }
    throw new GeneralSecurityException("Unable to serialize variant: " + variant);
  }

  public static AesSivParameters.Variant fromOutputPrefix(OutputPrefixType type) throws GeneralSecurityException {
    switch (type) {
      case TINK:
        return AesSivParameters.Variant.TINK;
      case CRUNCHY:
      case LEGACY:
        return AesSivParameters.Variant.CRUNCHY;
      case RAW:
        return AesSivParameters.Variant.NO_PREFIX;
      default:
        throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + type.getNumber());
    }
  }
}
