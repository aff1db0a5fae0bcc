/*
 * Defines five shared severity instances, each identified by a string name. hashCode and toString
 * both come from that name, and the public constructor lets callers create further instances with
 * any name.
 */
package app.logging;

public final class Severity {

    public static final Severity FATAL = new Severity("FATAL");
    public static final Severity ERROR = new Severity("ERROR");
    public static final Severity WARNING = new Severity("WARNING");
    public static final Severity NOTICE = new Severity("NOTICE");
    public static final Severity INFO = new Severity("INFO");
    public final String name;

    public Severity(String name) {
        this.name = name;
    }

    @Override
    public final int hashCode() {
        return this.name.hashCode();
    }

    @Override
    public final String toString() {
        return name;
    }
}
