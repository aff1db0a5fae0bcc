package a2;

/** The SDK's store wrapper (a merged class; kind 28 holds the device-id file store in a; b holds a mutex). */
public final class GuardedStore {
    public final int kind;
    public final Object a;
    public final Object b;

    public GuardedStore(int kind, Object a) {
        this(kind, a, null);
    }

    public GuardedStore(int kind, Object a, Object b) {
        this.kind = kind;
        this.a = a;
        this.b = b;
    }
}
