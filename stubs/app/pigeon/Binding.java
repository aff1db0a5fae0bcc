// Stand-in for a copy of firebase-encoders-proto's AtProtobuf.ProtobufImpl under this name: a field's tag and
// integer encoding, as the descriptor's property.
package app.pigeon;

public final class Binding {
    public final int tag;
    public final EncoderStrategy encoding;

    public Binding(int tag, EncoderStrategy encoding) {
        this.tag = tag;
        this.encoding = encoding;
    }
}
