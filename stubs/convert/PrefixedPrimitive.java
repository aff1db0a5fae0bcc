// Tink's LegacyFullDeterministicAead: a raw deterministic AEAD whose ciphertexts carry the key's
// output prefix (none for RAW keys).
package convert;

import api.CipherPrimitive;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import proto.PrefixType;

public final class PrefixedPrimitive implements CipherPrimitive {
  private final CipherPrimitive rawDaead;
  private final PrefixType outputPrefixType;
  private final byte[] identifier;

  public PrefixedPrimitive(CipherPrimitive rawDaead, PrefixType outputPrefixType, byte[] identifier) {
    this.rawDaead = rawDaead;
    this.outputPrefixType = outputPrefixType;
    this.identifier = identifier;
  }

  @Override
  public byte[] encryptDeterministically(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
    byte[] ciphertext = rawDaead.encryptDeterministically(plaintext, associatedData);
    // Unlike Tink's class, which returns a RAW key's ciphertext unchanged, this copies the
    // identifier in front whatever the prefix type.
    byte[] result = Arrays.copyOf(identifier, identifier.length + ciphertext.length);
    System.arraycopy(ciphertext, 0, result, identifier.length, ciphertext.length);
    return result;
  }

  @Override
  public byte[] decryptDeterministically(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
    if (outputPrefixType == PrefixType.RAW) {
      return rawDaead.decryptDeterministically(ciphertext, associatedData);
    }
    if (ciphertext.length < identifier.length
        || !Arrays.equals(identifier, Arrays.copyOf(ciphertext, identifier.length))) {
      throw new GeneralSecurityException("wrong prefix");
    }
    return rawDaead.decryptDeterministically(
        Arrays.copyOfRange(ciphertext, identifier.length, ciphertext.length), associatedData);
  }
}
