// Stand-in for Media3's ExoPlaybackException (no registry serves it): c the type
// (1 a renderer's), g the renderer's format support.
package l3;

public final class ExoPlaybackException extends e3.k0_2 {
  public final int c;
  public final int g;

  public ExoPlaybackException(String message, Throwable cause, int errorCode, int type, int rendererFormatSupport) {
    super(message, cause, errorCode);
    this.c = type;
    this.g = rendererFormatSupport;
  }
}
