// Stand-in for a copy of firebase-encoders-proto's AtProtobuf.ProtobufImpl under this name: a field's tag and
// integer encoding, as the descriptor's property.
package app.pigeon;

public final class FieldTagValue {
    public final int tag;
    public final TagEncoding encoding;

    public FieldTagValue(int tag, TagEncoding encoding) {
        this.tag = tag;
        this.encoding = encoding;
    }
}
