// Stand-in for a class that R8 merged under this name; KeysetStore reads it as Tink's
// BinaryKeysetReader: the stream that holds a serialized keyset.
package keys;

public final class TypedHolder {
  public final int kind;
  public final Object value;

  public TypedHolder(int kind, Object value) {
    this.kind = kind;
    this.value = value;
  }
}
