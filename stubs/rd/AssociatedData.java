// Stand-in for the associated data that a Tink decryption is bound to, under the shrunk build's name (no registry serves it).
package rd;

public final class d0_2 {
  private final byte[] associatedData;

  public d0_2(byte[] associatedData) {
    this.associatedData = associatedData;
  }

  public byte[] a() {
    return associatedData;
  }
}
