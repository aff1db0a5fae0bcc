/*
 * Supplies the player's renderers: the media3 default set built from the player's context, with
 * one ObserverRenderer tied to the same player appended at the end.
 */
package app.player;

import android.os.Handler;

import java.util.Arrays;

import androidx.media3.exoplayer.Renderer;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.RenderersFactory;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.metadata.MetadataOutput;
import androidx.media3.exoplayer.text.TextOutput;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

public final class RendererFactory implements RenderersFactory {
    public final AudioPlayer player;

    public RendererFactory(AudioPlayer player) {
        this.player = player;
    }

    // Builds the default renderers and appends an ObserverRenderer after them.
    @Override
    public final Renderer[] createRenderers(Handler handler, VideoRendererEventListener firstListener, AudioRendererEventListener secondListener, TextOutput thirdListener, MetadataOutput fourthListener) {
        Renderer[] renders = new DefaultRenderersFactory(this.player.context).createRenderers(handler, firstListener, secondListener, thirdListener, fourthListener);

        // copyOf returns an array one longer with a null last slot, which is filled below; for
        // example, 5 default renderers give 6, with the observer at index 5.
        Renderer[] copy = Arrays.copyOf(renders, renders.length + 1);

        copy[renders.length] = new ObserverRenderer(this.player);
        return copy;
    }
}
