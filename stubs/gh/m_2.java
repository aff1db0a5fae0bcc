// The pigeon codec (codecs.DefaultCodec) under the obfuscated name that the build's pigeon setUp
// classes give it.
package gh;

public class m_2 extends codecs.DefaultCodec {
  public m_2(int kind) {
    super(kind);
  }
}
