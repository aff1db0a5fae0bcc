/*
 * Encodes an ErrorCodeEvent through the ae.ObjectEncoder contract by writing one value under a
 * field descriptor named "errorCode". That descriptor's property map carries a MetricTag entry
 * with tag 1. It is built once in the static initializer and shared by every call through
 * INSTANCE.
 */
package app.core;

import app.core.ErrorCodeEvent;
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
        // obj must be an ErrorCodeEvent. Its a value is written as field 1, "errorCode".
        ErrorCodeEvent errorCodeEvent = (ErrorCodeEvent) obj;
        ((ae.ObjectEncoderContext) obj2).a(errorCodeField, errorCodeEvent.a);
    }
}
