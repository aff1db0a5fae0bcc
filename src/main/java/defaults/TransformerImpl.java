package defaults;

/** The JSON store's default transformer (a merged class; the int picks the variant): the text as is. */
public final class TransformerImpl implements transforms.Transformer {
    public final int variant;

    public TransformerImpl(int variant) {
        this.variant = variant;
    }

    @Override
    public String a(String text) {
        return text;
    }
}
