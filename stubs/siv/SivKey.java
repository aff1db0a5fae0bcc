// This build's name for Tink's AesSivKey: parameters, key material, id requirement and the output
// prefix made from them.
package siv;

import com.google.crypto.tink.daead.AesSivParameters.Variant;
import com.google.crypto.tink.internal.OutputPrefixUtil;
import com.google.crypto.tink.util.Bytes;
import java.security.GeneralSecurityException;
import pair.TaggedValue;
import secret.SecretBytes;

public final class SivKey extends keys.CryptoKey {
  public final SivParameters parameters;
  public final TaggedValue keyMaterial;
  public final Integer idRequirement;
  public final Bytes outputPrefix;

  /** The key bytes must have the parameters' size, and an id is required exactly when the variant has a prefix. */
  public SivKey(SivParameters parameters, TaggedValue keyMaterial, Integer idRequirement) throws GeneralSecurityException {
    // Tink's AesSivKey makes these checks in its builder's build() behind a private constructor;
    // this stub makes them in a public constructor.
    if (parameters.keySizeBytes != ((SecretBytes) keyMaterial.value).toByteArray().length) {
      throw new GeneralSecurityException("Key size mismatch");
    }
    if (parameters.hasIdRequirement() != (idRequirement != null)) {
      throw new GeneralSecurityException("Id requirement does not match the variant " + parameters.variant);
    }
    this.parameters = parameters;
    this.keyMaterial = keyMaterial;
    this.idRequirement = idRequirement;
    this.outputPrefix = parameters.variant == Variant.NO_PREFIX ? OutputPrefixUtil.EMPTY_PREFIX
        : parameters.variant == Variant.CRUNCHY ? OutputPrefixUtil.getLegacyOutputPrefix(idRequirement)
        : OutputPrefixUtil.getTinkOutputPrefix(idRequirement);
  }

  @Override
  public SivParameters getParameters() {
    return parameters;
  }

  @Override
  public Integer getIdRequirementOrNull() {
    return idRequirement;
  }

  @Override
  public boolean equalsKey(com.google.crypto.tink.Key other) {
    if (!(other instanceof SivKey)) {
      return false;
    }
    SivKey that = (SivKey) other;
    return that.parameters.equals(parameters) && java.util.Objects.equals(that.idRequirement, idRequirement)
        && ((SecretBytes) that.keyMaterial.value).equalsSecretBytes((SecretBytes) keyMaterial.value);
  }
}
