// Stand-in for a class that R8 merged under this name (kind picks the role): as Tink's
// BinaryKeysetReader, value is the stream that holds a serialized keyset; as Tink's KeyTemplate
// (kind 2), value is the registry entry of its parameters.
package keys;

public final class TypedHolder {
  public final int kind;
  public final Object value;

  public TypedHolder(int kind, Object value) {
    this.kind = kind;
    this.value = value;
  }
}
