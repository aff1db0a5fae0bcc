// Stand-in for Play services' GmsLogger: a log tag (a) and a message prefix.
package kb;

public final class GmsLogger {
    public final String a;
    private final String prefix;

    public GmsLogger(String tag, String prefix) {
        this.a = tag;
        this.prefix = prefix;
    }

    /** The message with the logger's prefix before it. */
    public String f(String message) {
        return prefix == null ? message : prefix + message;
    }
}
