/*
 * Prefixes a message with a bracketed tag, taken from a string as given or from a class's simple
 * name.
 */
package app.pigeon;

public abstract class TagFormatter {
    public static final String formatTagged(Object tagSource, String message) {
        String tag;
        if (tagSource instanceof String) {
            tag = (String) tagSource;
        } else {
            // tagSource must be non-null, because getClass is called before any type test.
            Class c = tagSource.getClass();
            String name;
            // A Class argument is named by itself, not as java.lang.Class.
            if (tagSource instanceof Class) {
                name = ((Class) tagSource).getName();
            } else {
                name = c.getName();
            }

            // The tag is the simple name: the part after the last dot.
            String[] parts = name.split("\\.");
            int s = parts.length;
            if (s == 0) {
                tag = "";
            } else {
                tag = parts[s - 1];
            }
        }

        // For message "hi", the string "a.b" is used whole and gives "[a.b] hi", while an instance
        // of a.b.Foo gives "[Foo] hi".
        return '[' + tag + "] " + message;
    }
}
