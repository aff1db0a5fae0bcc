// Stand-in for CameraX's SessionConfig.Builder (no registry serves it): only the members that dispatch.ConfigModule uses.
package cameracore;

public final class SessionConfigBuilder extends SessionConfigBase {}
