// This build's name for Tink's DeterministicAead.
package api;

public interface CipherPrimitive extends com.google.crypto.tink.DeterministicAead {
}
