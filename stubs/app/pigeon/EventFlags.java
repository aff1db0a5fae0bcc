// Stand-in for the flags of an ML Kit log record.
package app.pigeon;

public final class EventFlags {
    public boolean enabled;
    public Boolean enabledOverride;
}
