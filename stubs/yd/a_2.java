// R8's name in this build for Tink's Bytes: b() copies them out.
package yd;

public final class a_2 {
  private final byte[] bytes;

  public a_2(byte[] bytes) {
    this.bytes = bytes.clone();
  }

  public byte[] b() {
    return bytes.clone();
  }
}
