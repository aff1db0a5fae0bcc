package app.core;

/** Base of the shaded Guava copy's multimaps (AbstractMapBasedMultimap); kind is the merged class's id. */
public abstract class AbstractMultiMap {
    public final int kind;

    public AbstractMultiMap(int kind) {
        this.kind = kind;
    }
}
