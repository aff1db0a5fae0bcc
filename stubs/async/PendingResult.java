// Stand-in for Guava's ListenableFuture as CameraX's futures use it (no registry serves it): only the members that dispatch.ConfigModule uses.
package async;

public interface PendingResult extends com.google.common.util.concurrent.ListenableFuture<Object> {}
