/*
 * Its static initializer builds three MetricTag property maps, with tags 1 through 3, and passes
 * each to i0.z_2.z, storing no descriptor. INSTANCE is the shared encoder, and its encode method
 * never writes to the context it is given.
 */
package app.core;

import app.core.r1_2;
import app.core.t1;

public final class ThreeFieldEventEncoderAlt implements ae.ObjectEncoder {
    public static final ThreeFieldEventEncoderAlt INSTANCE = new ThreeFieldEventEncoderAlt();

    static {
        i0.z_2.z(i0.z_2.t(MetricTag.class, new r1_2(1, t1.DEFAULT)));
        i0.z_2.z(i0.z_2.t(MetricTag.class, new r1_2(2, t1.DEFAULT)));
        i0.z_2.z(i0.z_2.t(MetricTag.class, new r1_2(3, t1.DEFAULT)));
    }

    // Encoding always fails: a null value throws NullPointerException, anything else ClassCastException.
    @Override
    public final void a(Object obj, Object obj2) {
        if (obj == null) {
            ae.ObjectEncoderContext channelMessage = (ae.ObjectEncoderContext) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
