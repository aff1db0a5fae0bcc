// Stand-in for androidx.recyclerview's R (AAR only): its RecyclerView styleable, declared in the
// app's res/values/attrs.xml.
package androidx.recyclerview;

public final class R {
    public static final class styleable {
        public static final int[] RecyclerView = ru.galteria.app.R.styleable.RecyclerView;
    }
}
