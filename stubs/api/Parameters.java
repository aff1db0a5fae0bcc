// This build's name for Tink's Parameters: what a key is, without its material.
package api;

public abstract class Parameters extends com.google.crypto.tink.Parameters {
}
