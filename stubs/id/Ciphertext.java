// Stand-in for an encrypted input of a Tink decryption, under the shrunk build's name (no registry serves it): a is its ciphertext.
package id;

public final class g_2 {
  private final byte[] ciphertext;

  public g_2(byte[] ciphertext) {
    this.ciphertext = ciphertext;
  }

  public byte[] a() {
    return ciphertext;
  }
}
