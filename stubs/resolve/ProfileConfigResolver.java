// Stand-in for CameraX's VideoEncoderConfigVideoProfileResolver (no registry serves it): only the members that dispatch.ConfigModule uses.
package resolve;

public final class ProfileConfigResolver implements util.ValueSupplier {
  public String mimeType;
  public Object timebase;
  public Object videoSettings;
  public Object surfaceSize;
  public Object profile;
  public Object dynamicRange;
  public Object frameRateRange;

  @Override
  public Object get() {
    codec.VideoConfig config = new codec.VideoConfig();
    config.mimeType = mimeType;
    config.inputTimebase = timebase;
    config.resolution = surfaceSize;
    config.frameRate = 30;
    return config;
  }
}
