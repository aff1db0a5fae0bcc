package ig;

/** The JSON store's text transformer (what is written and read back). */
public interface TextTransformer {
    String a(String text);
}
