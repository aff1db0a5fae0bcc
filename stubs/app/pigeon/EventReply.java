// Stand-in for ML Kit's copy of firebase-encoders-proto's ProtobufDataEncoderContext: each field of
// the top message is written to the stream by the served protobuf encoder, with the given encoders.
package app.pigeon;

import ae.ObjectEncoderContext;
import app.schema.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.proto.ProtobufEncoder;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

public final class EventReply extends ObjectEncoderContext {
    private final OutputStream stream;
    private final ProtobufEncoder encoder;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public EventReply(OutputStream stream, Map objectEncoders, Map valueEncoders, app.schema.ObjectEncoder fallback) {
        super(null);
        this.stream = stream;
        ProtobufEncoder.Builder builder = ProtobufEncoder.builder();
        for (Object entry : objectEncoders.entrySet()) {
            builder.registerEncoder((Class) ((Map.Entry) entry).getKey(), app.schema.ObjectEncoder.served((app.schema.ObjectEncoder) ((Map.Entry) entry).getValue()));
        }
        for (Object entry : valueEncoders.entrySet()) {
            builder.registerEncoder((Class) ((Map.Entry) entry).getKey(), (ValueEncoder) ((Map.Entry) entry).getValue());
        }
        builder.registerEncoder(Field.class, (ObjectEncoder<Field>) (field, context) -> context.add(field.descriptor, field.value));
        this.encoder = builder.registerFallbackEncoder(app.schema.ObjectEncoder.served(fallback)).build();
    }

    @Override
    public EventReply add(FieldDescriptor field, Object value) throws IOException {
        // Unlike the library's data encoder context, which writes each field's tag and value to
        // the stream itself, each add here runs the public ProtobufEncoder over a Field wrapper,
        // whose registered encoder adds that one field to the stream.
        encoder.encode(new Field(served(field), value), stream);
        return this;
    }

    private static final class Field {
        final com.google.firebase.encoders.FieldDescriptor descriptor;
        final Object value;

        Field(com.google.firebase.encoders.FieldDescriptor descriptor, Object value) {
            this.descriptor = descriptor;
            this.value = value;
        }
    }
}
