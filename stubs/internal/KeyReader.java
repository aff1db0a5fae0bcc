// This build's form of one of Tink's registry functions, with the secret key access that R8 folded away.
package internal;

public interface KeyReader {
  keys.CryptoKey parseKey(Serialization serialization) throws java.security.GeneralSecurityException;
}
