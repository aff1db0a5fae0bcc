package app.pigeon;

/** A sentinel element, equal only to itself. */
public final class Marker {
}
