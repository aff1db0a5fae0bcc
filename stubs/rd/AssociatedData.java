// Stand-in for the associated data that a Tink decryption is bound to (no registry serves it).
package rd;

public final class AssociatedData {
  private final byte[] associatedData;

  public AssociatedData(byte[] associatedData) {
    this.associatedData = associatedData;
  }

  public byte[] a() {
    return associatedData;
  }
}
