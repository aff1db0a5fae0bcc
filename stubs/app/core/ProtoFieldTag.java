// Stand-in for a copy of firebase-encoders-proto's AtProtobuf.ProtobufImpl under this name: a field's tag and
// integer encoding, as the descriptor's property.
package app.core;

public final class ProtoFieldTag {
    public final int tag;
    public final NumberEncoding encoding;

    public ProtoFieldTag(int tag, NumberEncoding encoding) {
        this.tag = tag;
        this.encoding = encoding;
    }
}
