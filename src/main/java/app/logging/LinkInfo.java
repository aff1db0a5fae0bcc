/*
 * An immutable holder of four strings in which only key is checked for null.
 */
package app.logging;

public final class LinkInfo {

    public final String key;
    public final String value;
    public final String label;
    public final String description;

    public LinkInfo(String key, String value, String label, String description) {
        // getClass throws NullPointerException for a null key; value, label and description may be
        // null.
        key.getClass();
        this.key = key;
        this.value = value;
        this.label = label;
        this.description = description;
    }
}
