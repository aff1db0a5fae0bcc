// Stand-in for the encoder config that ML Kit's code generator writes for its log messages: it
// registers the log payload, event and details encoders and the encoders that have bodies
// (ErrorCodeEncoder, InferenceEventEncoder). The stripped encoders, whose types no code makes,
// are not registered.
package app.pigeon;

import ae.ObjectEncoder;
import ae.ObjectEncoderContext;
import app.core.ErrorCodeEncoder;
import app.core.InferenceEventEncoder;
import app.core.MetricTag;
import app.core.ErrorCodeEvent;
import app.core.InferenceEvent;
import app.core.r1_2;
import app.core.t1;
import app.encoding.BindingBuilderApi;
import app.schema.FieldDescriptor;
import encoding.PayloadEncoder;
import i0.z_2;
import java.io.UnsupportedEncodingException;

public final class LogEncoderConfig {
    public static final LogEncoderConfig INSTANCE = new LogEncoderConfig();

    static final FieldDescriptor EVENT = field("event", 1);
    static final FieldDescriptor SYSTEM_INFO = field("systemInfo", 1);
    static final FieldDescriptor ERROR_CODE = field("errorCode", 2);
    static final FieldDescriptor INFERENCE_EVENTS = field("inferenceEvents", 3);
    static final FieldDescriptor ENABLED = field("enabled", 1);
    static final FieldDescriptor ENABLED_OVERRIDE = field("enabledOverride", 2);

    private static FieldDescriptor field(String name, int tag) {
        return new FieldDescriptor(name, z_2.w(z_2.t(MetricTag.class, new r1_2(tag, t1.DEFAULT))));
    }

    /** Loads the encoders' descriptors before the first write. */
    public static void prepare() throws UnsupportedEncodingException {
        ErrorCodeEncoder.INSTANCE.getClass();
        InferenceEventEncoder.INSTANCE.getClass();
    }

    public void configure(BindingBuilderApi config) {
        config.bind(LogPayload.class, (PayloadEncoder) (payload, context) -> ((ObjectEncoderContext) context).a(EVENT, ((LogPayload) payload).event));
        config.bind(LogEvent.class, (ObjectEncoder) (value, context) -> {
            LogEvent event = (LogEvent) value;
            ((ObjectEncoderContext) context).a(SYSTEM_INFO, event.details).a(ERROR_CODE, event.errorCode).a(INFERENCE_EVENTS, event.inferenceEvents);
        });
        config.bind(EventDetails.class, (ObjectEncoder) (value, context) -> {
            EventDetails details = (EventDetails) value;
            ((ObjectEncoderContext) context).a(ENABLED, details.enabled).a(ENABLED_OVERRIDE, details.enabledOverride);
        });
        config.bind(ErrorCodeEvent.class, ErrorCodeEncoder.INSTANCE);
        config.bind(InferenceEvent.class, InferenceEventEncoder.INSTANCE);
    }
}
