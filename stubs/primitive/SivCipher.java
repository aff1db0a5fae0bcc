// Tink's AES-SIV primitive with the key's output prefix: subtle.AesSiv's deterministic AEAD, each
// ciphertext led by the prefix.
package primitive;

import com.google.crypto.tink.DeterministicAead;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.subtle.AesSiv;
import com.google.crypto.tink.util.Bytes;
import convert.PrefixedPrimitive;
import java.security.GeneralSecurityException;

public final class SivCipher implements DeterministicAead {
  public static final Object SUPPORT_LEVEL = AesSiv.FIPS;
  private final PrefixedPrimitive prefixed;

  public SivCipher(byte[] key, Bytes outputPrefix) throws GeneralSecurityException {
    this.prefixed = new PrefixedPrimitive(new AesSiv(key),
        outputPrefix.size() == 0 ? OutputPrefixType.RAW : OutputPrefixType.TINK, outputPrefix.toByteArray());
  }

  @Override
  public byte[] encryptDeterministically(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
    return prefixed.encryptDeterministically(plaintext, associatedData);
  }

  @Override
  public byte[] decryptDeterministically(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
    return prefixed.decryptDeterministically(ciphertext, associatedData);
  }
}
