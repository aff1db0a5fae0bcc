// Stand-in for Media3's androidx.media3.exoplayer.RendererCapabilities (AAR only).
package androidx.media3.exoplayer;

import androidx.media3.common.Format;

public interface RendererCapabilities {
  String getName();

  int getTrackType();

  int supportsFormat(Format format);

  int supportsMixedMimeTypeAdaptation();

  /** Packs the format, adaptive, tunneling and hardware-acceleration support into one int. */
  static int create(int formatSupport, int adaptiveSupport, int tunnelingSupport,
      int hardwareAccelerationSupport) {
    return formatSupport | adaptiveSupport | tunnelingSupport | hardwareAccelerationSupport;
  }
}
