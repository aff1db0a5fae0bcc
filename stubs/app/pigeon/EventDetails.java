// Stand-in for the details of an ML Kit log event, copied from the record's flags.
package app.pigeon;

public final class EventDetails {
    public final Boolean enabled;
    public final Boolean enabledOverride;

    public EventDetails(EventFlags flags) {
        this.enabled = flags.enabled;
        this.enabledOverride = flags.enabledOverride;
    }
}
