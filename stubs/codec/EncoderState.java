// Stand-in for CameraX's EncoderImpl.InternalState (no registry serves it): only the members that dispatch.ConfigModule uses.
package codec;

public enum EncoderState { CONFIGURED, STARTED, PAUSED, STOPPING, PENDING_START, PENDING_START_PAUSED, PENDING_RELEASE, ERROR, RELEASED }
