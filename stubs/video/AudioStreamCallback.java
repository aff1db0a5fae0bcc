// Stand-in for CameraX's AudioStream.AudioStreamCallback (no registry serves it): only the members that dispatch.ConfigModule uses.
package video;

public interface AudioStreamCallback {}
