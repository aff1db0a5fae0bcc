// Stand-in for the Android Keystore master key that encrypts a Tink keyset (no keystore runs
// here): AES-GCM under a key held in memory, a fresh 12-byte IV before each ciphertext.
package crypto;

import com.google.crypto.tink.Aead;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class KeysetCipher implements Aead {
  private static final int IV_SIZE = 12;
  private final SecretKeySpec key;

  public KeysetCipher(byte[] key) {
    this.key = new SecretKeySpec(key, "AES");
  }

  @Override
  public byte[] encrypt(byte[] plaintext, byte[] associatedData) throws InvalidKeyException,
      NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
    byte[] iv = new byte[IV_SIZE];
    new SecureRandom().nextBytes(iv);
    Cipher cipher = cipher(Cipher.ENCRYPT_MODE, iv, associatedData);
    return ByteBuffer.allocate(IV_SIZE + cipher.getOutputSize(plaintext.length)).put(iv).put(cipher.doFinal(plaintext)).array();
  }

  @Override
  public byte[] decrypt(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
    // Only the 12-byte IV is checked here, whereas Tink's Android Keystore AEAD rejects anything
    // shorter than the IV plus its 16-byte tag; such inputs fail later, in doFinal, instead.
    if (ciphertext.length < IV_SIZE) {
      throw new GeneralSecurityException("ciphertext too short");
    }
    Cipher cipher = cipher(Cipher.DECRYPT_MODE, java.util.Arrays.copyOf(ciphertext, IV_SIZE), associatedData);
    return cipher.doFinal(ciphertext, IV_SIZE, ciphertext.length - IV_SIZE);
  }

  private Cipher cipher(int mode, byte[] iv, byte[] associatedData) throws InvalidKeyException,
      NoSuchAlgorithmException, NoSuchPaddingException {
    Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
    try {
      cipher.init(mode, key, new GCMParameterSpec(128, iv));
    } catch (InvalidAlgorithmParameterException e) {
      throw new InvalidKeyException(e);
    }
    if (associatedData != null) {
      cipher.updateAAD(associatedData);
    }
    return cipher;
  }
}
