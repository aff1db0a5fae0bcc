// This build's form of Tink's KeySerializer.KeySerializationFunction, with the secret key access that
// R8 folded away.
package serialization;

public interface KeyConverter {
  internal.KeySerialization serializeKey(keys.CryptoKey key) throws java.security.GeneralSecurityException;
}
