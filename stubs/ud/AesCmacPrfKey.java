// Stand-in for Tink's AesCmacPrfKey: b is its key material.
package ud;

public final class AesCmacPrfKey {
  public final v6.k_2 b;

  public AesCmacPrfKey(byte[] key) {
    this.b = new v6.k_2(com.google.crypto.tink.util.Bytes.copyFrom(key));
  }
}
