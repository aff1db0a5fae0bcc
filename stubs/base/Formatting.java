// Stand-in for Guava's Strings.lenientFormat under the shrunk build's name; hands on to Guava.
package base;

public final class Formatting {
    private Formatting() {}

    public static String lenientFormat(String template, Object... args) {
        return com.google.common.base.Strings.lenientFormat(template, args);
    }
}
