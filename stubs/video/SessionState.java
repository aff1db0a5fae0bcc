// Stand-in for CameraX's VideoEncoderSession.VideoEncoderState (no registry serves it): only the members that dispatch.ConfigModule uses.
package video;

public enum SessionState { NOT_INITIALIZED, INITIALIZING, PENDING_RELEASE, READY, RELEASED }
