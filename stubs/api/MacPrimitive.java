// This build's name for Tink's Mac.
package api;

public interface MacPrimitive extends com.google.crypto.tink.Mac {
}
