package app.core;

/** The merged creator under its second name (kind 25: ParcelableStringPair). */
public final class IndexedCreator extends ParcelableCreatorFactory {
    public IndexedCreator(int kind) {
        super(kind);
    }
}
