// Stand-in for a class that R8 merged under this name; as Tink's SecretBytes, b holds the bytes (yd.a_2).
package v6;

public final class k_2 {
  public final Object b;

  public k_2(Object b) {
    this.b = b;
  }
}
