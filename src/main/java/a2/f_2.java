package a2;

/** The SDK's store wrapper (a merged class; kind 28 holds the device-id file store in a). */
public final class f_2 {
    public final int kind;
    public final Object a;

    public f_2(int kind, Object a) {
        this.kind = kind;
        this.a = a;
    }
}
