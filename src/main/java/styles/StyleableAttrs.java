package styles;

/** RecyclerView's styleable (androidx.recyclerview.R.styleable.RecyclerView) under the shrunk build's name. */
public final class StyleableAttrs {
    public static final int[] layoutAttrs = androidx.recyclerview.R.styleable.RecyclerView;

    private StyleableAttrs() {
    }
}
