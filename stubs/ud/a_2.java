// R8's name in this build for Tink's AesCmacPrfKey: b is its key material.
package ud;

public final class a_2 {
  public final v6.k_2 b;

  public a_2(byte[] key) {
    this.b = new v6.k_2(new yd.a_2(key));
  }
}
