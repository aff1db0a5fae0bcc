// Stand-in for a CameraX EncoderImpl release task (AAR only), under the name CallbackRunnable gives it.
package tasks;

public final class PendingTask {}
