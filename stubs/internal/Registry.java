// This build's name for Tink's KeyManagerRegistry: a type URL's key manager makes the primitive of a
// serialized key, here handed out as this build's primitive types.
package internal;

import api.CipherPrimitive;
import api.MacPrimitive;
import com.google.crypto.tink.DeterministicAead;
import com.google.crypto.tink.Mac;
import com.google.crypto.tink.internal.KeyManagerRegistry;
import com.google.crypto.tink.shaded.protobuf.h_2;
import java.security.GeneralSecurityException;

public final class Registry {
  public static final Registry DEFAULT = new Registry();

  public interface Manager {
    Object create(h_2 value) throws GeneralSecurityException;
  }

  public Manager lookup(String typeUrl, Class primitive) throws GeneralSecurityException {
    if (primitive == CipherPrimitive.class) {
      com.google.crypto.tink.KeyManager<DeterministicAead> manager =
          KeyManagerRegistry.globalInstance().getKeyManager(typeUrl, DeterministicAead.class);
      return value -> {
        DeterministicAead daead = manager.getPrimitive(value.bytes);
        return new CipherPrimitive() {
          @Override
          public byte[] encryptDeterministically(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
            return daead.encryptDeterministically(plaintext, associatedData);
          }

          @Override
          public byte[] decryptDeterministically(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
            return daead.decryptDeterministically(ciphertext, associatedData);
          }
        };
      };
    }
    // This stub serves every primitive class other than CipherPrimitive from the type URL's Mac
    // manager, while Tink's registry looks up the class asked for and throws when it does not
    // match.
    com.google.crypto.tink.KeyManager<Mac> manager = KeyManagerRegistry.globalInstance().getKeyManager(typeUrl, Mac.class);
    return value -> {
      Mac mac = manager.getPrimitive(value.bytes);
      return new MacPrimitive() {
        @Override
        public byte[] computeMac(byte[] data) throws GeneralSecurityException {
          return mac.computeMac(data);
        }

        @Override
        public void verifyMac(byte[] tag, byte[] data) throws GeneralSecurityException {
          mac.verifyMac(tag, data);
        }
      };
    };
  }
}
