// Stand-in for CameraX's BufferProvider.State (AAR only), under the name CallbackRunnable gives it.
package state;

public enum StateUpdate { ACTIVE, INACTIVE }
