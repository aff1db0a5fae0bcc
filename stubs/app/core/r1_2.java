// Stand-in for ML Kit's copy of firebase-encoders-proto's AtProtobuf.ProtobufImpl: a MetricTag
// instance that a field descriptor carries.
package app.core;

import java.lang.annotation.Annotation;

public final class r1_2 implements MetricTag {
    private final int tag;
    private final t1 encoding;

    public r1_2(int tag, t1 encoding) {
        this.tag = tag;
        this.encoding = encoding;
    }

    @Override
    public int tag() {
        return tag;
    }

    @Override
    public t1 encoding() {
        return encoding;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return MetricTag.class;
    }

    @Override
    public String toString() {
        return "@MetricTag(tag=" + tag + ", encoding=" + encoding + ")";
    }
}
