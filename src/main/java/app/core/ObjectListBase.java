package app.core;

/** The static part of the shaded Guava copy's ImmutableList: the iterator of the empty list. */
public abstract class ObjectListBase {
    public static final ObjectListHolder emptyHolder = new ObjectListHolder(ObjectArrayList.EMPTY, 0);
}
