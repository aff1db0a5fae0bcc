// Stand-in for CameraX's CallbackToFutureAdapter tag class (no registry serves it): only the members that dispatch.ConfigModule uses.
package camera;

public final class Bindings {}
