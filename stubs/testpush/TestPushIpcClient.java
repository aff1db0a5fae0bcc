package testpush;

/** Stand-in for the push SDK's TestPushIpcClient, a binder client to the push host app (no host here). */
public final class TestPushIpcClient {
}
