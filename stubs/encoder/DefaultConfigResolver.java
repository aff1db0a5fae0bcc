// Stand-in for CameraX's VideoEncoderConfigDefaultResolver (no registry serves it): only the members that dispatch.ConfigModule uses.
package encoder;

/**
 * Always gives 30 fps and ignores the video settings, dynamic range and frame-rate range, unlike
 * CameraX, which derives frame rate and bitrate from them.
 */
public final class DefaultConfigResolver implements util.ValueSupplier {
  private final String mimeType;
  private final Object timebase;
  private final Object resolution;

  public DefaultConfigResolver(String mimeType, Object timebase, Object videoSettings, Object resolution, Object dynamicRange, Object frameRateRange) {
    this.mimeType = mimeType;
    this.timebase = timebase;
    this.resolution = resolution;
  }

  @Override
  public Object get() {
    codec.VideoConfig config = new codec.VideoConfig();
    config.mimeType = mimeType;
    config.inputTimebase = timebase;
    config.resolution = resolution;
    config.frameRate = 30;
    return config;
  }
}
