package transforms;

/** The JSON store's text transformer (what is written and read back). */
public interface Transformer {
    String a(String text);
}
