package app.cache;

/** Stand-in for the remote-config SDK's cache store that a loader config names. */
public interface CacheStore {
}
