// Stand-in for CameraX's VideoEncoderConfig (no registry serves it): only the members that dispatch.ConfigModule uses.
package codec;

public class VideoConfig {
  public String mimeType;
  public int profile;
  public Object inputTimebase;
  public Object resolution;
  public int colorFormat;
  public DataSpace dataSpace = DataSpace.UNSPECIFIED;
  public int frameRate;
  public int captureFrameRate;
  public int keyFrameInterval;
  public int bitrate;
}
