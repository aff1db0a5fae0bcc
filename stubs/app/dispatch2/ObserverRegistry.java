// Stand-in for CameraX's EncoderImpl.ByteBufferInput (AAR only), under the name CallbackRunnable
// gives it: the state observable of dispatch.ConfigModule, whose observers are removed here.
package app.dispatch2;

public final class ObserverRegistry extends codec.StateObservable {}
