// Tink's AES-SIV primitive with the key's output prefix: subtle.AesSiv's deterministic AEAD, each
// ciphertext led by the prefix.
package primitive;

import api.CipherPrimitive;
import com.google.crypto.tink.subtle.AesSiv;
import com.google.crypto.tink.util.Bytes;
import java.security.GeneralSecurityException;
import java.util.Arrays;

public final class SivCipher implements CipherPrimitive {
  public static final Object SUPPORT_LEVEL = AesSiv.FIPS;
  private final AesSiv siv;
  private final byte[] prefix;

  public SivCipher(byte[] key, Bytes outputPrefix) throws GeneralSecurityException {
    this.siv = new AesSiv(key);
    this.prefix = outputPrefix.toByteArray();
  }

  @Override
  public byte[] encryptDeterministically(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
    byte[] ciphertext = siv.encryptDeterministically(plaintext, associatedData);
    byte[] result = Arrays.copyOf(prefix, prefix.length + ciphertext.length);
    System.arraycopy(ciphertext, 0, result, prefix.length, ciphertext.length);
    return result;
  }

  @Override
  public byte[] decryptDeterministically(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
    if (ciphertext.length < prefix.length || !Arrays.equals(prefix, Arrays.copyOf(ciphertext, prefix.length))) {
      throw new GeneralSecurityException("Decryption failed (OutputPrefix mismatch).");
    }
    return siv.decryptDeterministically(Arrays.copyOfRange(ciphertext, prefix.length, ciphertext.length), associatedData);
  }
}
