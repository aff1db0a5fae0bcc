// Stand-in for CameraX's VideoEncoderConfig.Builder (no registry serves it): only the members that dispatch.ConfigModule uses.
package media;

public final class VideoConfigBuilder extends codec.VideoConfig {
  public codec.VideoConfig build() {
    codec.VideoConfig config = new codec.VideoConfig();
    config.mimeType = mimeType;
    config.profile = profile;
    config.inputTimebase = inputTimebase;
    config.resolution = resolution;
    config.colorFormat = colorFormat;
    config.dataSpace = dataSpace;
    config.frameRate = frameRate;
    config.captureFrameRate = captureFrameRate;
    config.keyFrameInterval = keyFrameInterval;
    config.bitrate = bitrate;
    return config;
  }
}
