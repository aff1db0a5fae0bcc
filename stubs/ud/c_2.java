// R8's name in this build for Tink's Prf.
package ud;

public interface c_2 extends com.google.crypto.tink.prf.Prf {
}
