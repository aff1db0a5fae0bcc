// Stand-in for the kind enum of ML Kit's log key value (ChannelKey).
package app.core;

public enum ChannelKind {
    UNKNOWN
}
