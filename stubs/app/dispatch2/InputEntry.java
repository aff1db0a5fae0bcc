// Stand-in for CameraX's EncoderImpl input buffer (AAR only), under the name CallbackRunnable gives it.
package app.dispatch2;

public final class InputEntry {}
