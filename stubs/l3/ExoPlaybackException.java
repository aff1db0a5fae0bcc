// Stand-in for Media3's ExoPlaybackException (no registry serves it): c the type
// (1 a renderer's), g the renderer's format support.
package l3;

public final class ExoPlaybackException extends androidx.media3.common.PlaybackException {
  public final int c;
  public final int g;

  public ExoPlaybackException(String message, Throwable cause, int errorCode, int type, int rendererFormatSupport) {
    super(message, cause, errorCode);
    this.c = type;
    this.g = rendererFormatSupport;
  }
}
