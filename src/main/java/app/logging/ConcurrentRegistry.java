/*
 * Holds one shared, publicly accessible concurrent hash map and adds no logic of its own.
 */
package app.logging;

import java.util.concurrent.ConcurrentHashMap;

public final class ConcurrentRegistry {
    public final ConcurrentHashMap cache = new ConcurrentHashMap();

}
