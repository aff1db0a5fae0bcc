package app.core;

import java.util.HashMap;

/** The backing map of ListValueMultiMap: each key to the list of its values. */
public final class CollectionMap extends HashMap {
}
