// Stand-in for CameraX's VideoConfigUtil.resolveVideoMimeInfo (no registry serves it): only the members that dispatch.ConfigModule uses.
package encoder;

public final class MimeInfoResolver {
  private MimeInfoResolver() {}

  public static MimeInfo resolve(video.MediaSettings settings, Object encoderProfiles, Object dynamicRange) {
    MimeInfo info = new MimeInfo();
    info.mimeType = "video/avc";
    info.profile = encoderProfiles;
    return info;
  }

  public static final class MimeInfo {
    public String mimeType;
    public Object profile;
  }
}
