package ig;

/** The JSON store's text transformer (what is written and read back). */
public interface a_2 {
    String a(String text);
}
