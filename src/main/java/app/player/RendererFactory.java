package app.player;

import android.os.Handler;

import java.util.Arrays;

import l3.i1_2;
import l3.j;
import l3.m1_2;
import l3.y_2;

public final class RendererFactory implements m1_2 {
    public final AudioPlayer player;

    public RendererFactory(AudioPlayer player) {
        this.player = player;
    }

    // Builds the default renderers and appends an ObserverRenderer after them.
    @Override
    public final i1_2[] a(Handler handler, y_2 firstListener, y_2 secondListener, y_2 thirdListener, y_2 fourthListener) {
        i1_2[] renders = new j(this.player.context).a(handler, firstListener, secondListener, thirdListener, fourthListener);

        // The copy has one extra slot and keeps the default renderers in their order, so the
        // observer always sits last.
        i1_2[] copy = Arrays.copyOf(renders, renders.length + 1);

        copy[renders.length] = new ObserverRenderer(this.player);
        return copy;
    }
}
