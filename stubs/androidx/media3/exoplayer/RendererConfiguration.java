// Stand-in for Media3's androidx.media3.exoplayer.RendererConfiguration (AAR only).
package androidx.media3.exoplayer;

public final class RendererConfiguration {
  public static final RendererConfiguration DEFAULT = new RendererConfiguration();
}
