package scope;

/** Stand-in for the push client SDK's sync scope type, which the sync trigger holds (the sync service). */
public interface Scope {
}
