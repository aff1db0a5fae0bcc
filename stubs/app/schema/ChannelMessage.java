// Stand-in for ML Kit's shaded firebase-encoders ObjectEncoderContext: hands each field on to the
// served encoders' context, with the field's tag annotation turned into theirs.
package app.schema;

import app.core.MetricTag;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;
import java.io.IOException;
import java.lang.annotation.Annotation;

public class ChannelMessage {
    public final ObjectEncoderContext context;

    public ChannelMessage(ObjectEncoderContext context) {
        this.context = context;
    }

    public ChannelMessage add(FieldDescriptor field, Object value) throws IOException {
        context.add(served(field), value);
        return this;
    }

    /** The field as the served encoders describe it: its name, and its tag as their @Protobuf. */
    public static com.google.firebase.encoders.FieldDescriptor served(FieldDescriptor field) {
        com.google.firebase.encoders.FieldDescriptor.Builder served =
                com.google.firebase.encoders.FieldDescriptor.builder(field.name);
        for (Annotation property : field.properties.values()) {
            if (property instanceof MetricTag) {
                MetricTag tag = (MetricTag) property;
                served.withProperty(AtProtobuf.builder().tag(tag.tag())
                        .intEncoding(Protobuf.IntEncoding.valueOf(tag.encoding().name())).build());
            } else {
                served.withProperty(property);
            }
        }
        return served.build();
    }
}
