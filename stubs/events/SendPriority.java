// Stand-in for datatransport's Priority.
package events;

public enum SendPriority {
    DEFAULT, VERY_LOW
}
