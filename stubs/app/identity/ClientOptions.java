package app.identity;

/** Stand-in for the push client SDK's client options type. */
public interface ClientOptions {
}
