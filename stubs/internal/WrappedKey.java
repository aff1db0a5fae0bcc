// This build's name for Tink's LegacyProtoKey: a key known only by its serialization.
package internal;

import com.google.crypto.tink.InsecureSecretKeyAccess;
import com.google.crypto.tink.SecretKeyAccess;
import java.security.GeneralSecurityException;
import proto.DataType;

public final class WrappedKey extends keys.CryptoKey {
  public final KeySerialization serialization;

  public WrappedKey(KeySerialization serialization) {
    this.serialization = serialization;
  }

  /** Secret material needs access; the build passes Tink's insecure access, folded in by R8. */
  public static void requireSupported(KeySerialization serialization) throws GeneralSecurityException {
    if (serialization.keyMaterialType == DataType.SYMMETRIC || serialization.keyMaterialType == DataType.ASYMMETRIC_PRIVATE) {
      SecretKeyAccess.requireAccess(InsecureSecretKeyAccess.get());
    }
  }

  @Override
  public com.google.crypto.tink.Parameters getParameters() {
    return null;
  }

  @Override
  public Integer getIdRequirementOrNull() {
    return serialization.idRequirement;
  }

  @Override
  public boolean equalsKey(com.google.crypto.tink.Key other) {
    return other instanceof WrappedKey && ((WrappedKey) other).serialization.typeUrl.equals(serialization.typeUrl)
        && ((WrappedKey) other).serialization.value.equals(serialization.value);
  }
}
