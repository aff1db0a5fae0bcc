package push;

/** Stand-in for the push SDK's PushIpcClient, a binder client to the push host app (no host here). */
public final class PushIpcClient {
}
