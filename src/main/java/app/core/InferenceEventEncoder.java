/*
 * Encodes an InferenceEvent by writing its a, b and c values, in that order, as logEventKey,
 * eventCount and inferenceDurationStats, with MetricTag tags 1, 2 and 3. The three descriptors are
 * built once when the class loads and are shared by every call through INSTANCE.
 */
package app.core;

import app.core.InferenceEvent;
import app.core.r1_2;
import app.core.t1;

import java.io.IOException;
import java.util.HashMap;

public final class InferenceEventEncoder implements ae.ObjectEncoder {
    public static final InferenceEventEncoder INSTANCE = new InferenceEventEncoder();
    public static final app.schema.FieldDescriptor logEventKeyField;
    public static final app.schema.FieldDescriptor eventCountField;
    public static final app.schema.FieldDescriptor inferenceDurationStatsField;

    static {
        HashMap map = i0.z_2.t(MetricTag.class, new r1_2(1, t1.DEFAULT));
        logEventKeyField = new app.schema.FieldDescriptor("logEventKey", i0.z_2.w(map));
        HashMap map2 = i0.z_2.t(MetricTag.class, new r1_2(2, t1.DEFAULT));
        eventCountField = new app.schema.FieldDescriptor("eventCount", i0.z_2.w(map2));
        HashMap map3 = i0.z_2.t(MetricTag.class, new r1_2(3, t1.DEFAULT));
        inferenceDurationStatsField = new app.schema.FieldDescriptor("inferenceDurationStats", i0.z_2.w(map3));
    }

    @Override
    public final void a(Object obj, Object obj2) throws IOException {
        // A non-InferenceEvent argument throws ClassCastException before anything is written. obj2
        // must be an ae.ObjectEncoderContext for the same reason.
        InferenceEvent inferenceEvent = (InferenceEvent) obj;
        ae.ObjectEncoderContext channelMessage = (ae.ObjectEncoderContext) obj2;
        channelMessage.a(logEventKeyField, inferenceEvent.a);
        channelMessage.a(eventCountField, inferenceEvent.b);
        channelMessage.a(inferenceDurationStatsField, inferenceEvent.c);
    }
}
