package app.data;

/**
 * Stand-in for the remote-config SDK's bundle of up to four values (a merged tuple class; the
 * int picks the variant, whose values all start unset). Loaders keep their storage, executors,
 * timetable and task executor here; a cached response keeps status, body, headers and extras.
 */
public final class ParamBundle {
    public final int variant;
    public Object kind;
    public Object first;
    public Object second;
    public Object third;

    public ParamBundle(int variant) {
        this.variant = variant;
    }
}
