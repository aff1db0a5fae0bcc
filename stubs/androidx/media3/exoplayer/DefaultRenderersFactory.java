// Stand-in for Media3's androidx.media3.exoplayer.DefaultRenderersFactory (AAR only). The stand-in
// player has no decoders (it hands the sound to android.media.MediaPlayer), so there are no
// default renderers to make.
package androidx.media3.exoplayer;

import android.content.Context;
import android.os.Handler;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.metadata.MetadataOutput;
import androidx.media3.exoplayer.text.TextOutput;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

public class DefaultRenderersFactory implements RenderersFactory {
  public DefaultRenderersFactory(Context context) {}

  @Override
  public Renderer[] createRenderers(Handler eventHandler, VideoRendererEventListener videoRendererEventListener,
      AudioRendererEventListener audioRendererEventListener, TextOutput textRendererOutput,
      MetadataOutput metadataRendererOutput) {
    return new Renderer[0];
  }
}
