package app.core;

import app.core.ce_2;
import app.core.r1_2;
import app.core.t1;

import java.io.IOException;
import java.util.HashMap;

public final class ErrorCodeEncoder implements ae.ObjectEncoder {
    public static final ErrorCodeEncoder INSTANCE = new ErrorCodeEncoder();
    public static final app.schema.FieldDescriptor errorCodeField;

    static {
        HashMap map = i0.z_2.t(MetricTag.class, new r1_2(1, t1.DEFAULT));
        errorCodeField = new app.schema.FieldDescriptor("errorCode", i0.z_2.w(map));
    }

    @Override
    public final void a(Object obj, Object obj2) throws IOException {
        // obj must be a ce_2. Its a value is written as field 1, "errorCode".
        ce_2 errorCodeEvent = (ce_2) obj;
        ((ae.ObjectEncoderContext) obj2).a(errorCodeField, errorCodeEvent.a);
    }
}
