// Stand-in for a Tink decrypting primitive, under the shrunk build's name (no registry serves it under this name):
// a decrypts a ciphertext with its associated data through tink-android's Aead.
package rd;

import java.security.GeneralSecurityException;

public final class c0_2 {
  private final com.google.crypto.tink.Aead aead;

  public c0_2(com.google.crypto.tink.Aead aead) {
    this.aead = aead;
  }

  public byte[] a(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
    return aead.decrypt(ciphertext, associatedData);
  }
}
