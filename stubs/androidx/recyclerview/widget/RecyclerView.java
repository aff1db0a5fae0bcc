// Stand-in for androidx.recyclerview's RecyclerView (AAR only): the layout manager properties that
// its XML constructors read.
package androidx.recyclerview.widget;

public class RecyclerView {
    public abstract static class LayoutManager {
        public static class Properties {
            public int orientation;
            public int spanCount;
            public boolean reverseLayout;
            public boolean stackFromEnd;
        }
    }
}
