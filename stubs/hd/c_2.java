// Guava's ListenableFuture as CameraX's futures name it in the shrunk build, joined to async.PendingResult.
package hd;

public interface c_2 extends async.PendingResult {}
