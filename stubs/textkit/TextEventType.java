// Stand-in for ML Kit text recognition's usage event type.
package textkit;

public enum TextEventType {
    RECOGNIZE
}
