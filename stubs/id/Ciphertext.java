// Stand-in for an encrypted input of a Tink decryption (no registry serves it): a is its ciphertext.
package id;

public final class Ciphertext {
  private final byte[] ciphertext;

  public Ciphertext(byte[] ciphertext) {
    this.ciphertext = ciphertext;
  }

  public byte[] a() {
    return ciphertext;
  }
}
