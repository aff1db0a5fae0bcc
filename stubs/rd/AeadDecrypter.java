// Stand-in for a Tink decrypting primitive:
// a decrypts a ciphertext with its associated data through tink-android's Aead.
package rd;

import java.security.GeneralSecurityException;

public final class AeadDecrypter {
  private final com.google.crypto.tink.Aead aead;

  public AeadDecrypter(com.google.crypto.tink.Aead aead) {
    this.aead = aead;
  }

  public byte[] a(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
    return aead.decrypt(ciphertext, associatedData);
  }
}
