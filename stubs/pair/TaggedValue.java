// Stand-in for a two-field holder that R8 merged under this name (kind picks the role); for an
// AES-SIV key (kind 22) the value is its secret bytes.
package pair;

public final class TaggedValue {
  public final int kind;
  public final Object value;

  public TaggedValue(int kind, Object value) {
    this.kind = kind;
    this.value = value;
  }
}
