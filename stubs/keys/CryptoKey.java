// This build's name for Tink's Key: a key of its own kind, with its parameters and id requirement.
package keys;

public abstract class CryptoKey extends com.google.crypto.tink.Key {
}
