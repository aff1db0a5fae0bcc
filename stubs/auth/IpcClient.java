package auth;

/** Stand-in for the push SDK's IpcClient, a binder client to the push host app (no host here). */
public final class IpcClient {
}
