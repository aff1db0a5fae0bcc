/*
 * Each callback passes -1 and a TinkDispatcher event to the listeners of the AudioTrackHolder kept
 * in owner.third. Data requests and tear-downs both send type 0, which wakes the renderer when the
 * active sink is playing; presentation end sends type 1, which sets presentationEnded on the
 * active sink.
 */
package audio;

import android.media.AudioTrack;
import android.media.AudioTrack.StreamEventCallback;

import holder.ValueHolder;

/**
 * Forwards {@link AudioTrack} stream events to the listeners of the owning track holder.
 */
public final class StreamEventListener extends StreamEventCallback {
  public final ValueHolder owner;

  public StreamEventListener(ValueHolder owner)
  {
    this.owner = owner;
  }

  public final void onDataRequest(AudioTrack audioTrack, int arg) {
    ((AudioTrackHolder) this.owner.third).listeners.sendEvent(-1, new TinkDispatcher(0));
  }

  public final void onPresentationEnded(AudioTrack audioTrack) {
    ((AudioTrackHolder) this.owner.third).listeners.sendEvent(-1, new TinkDispatcher(1));
  }

  public final void onTearDown(AudioTrack audioTrack) {
    ((AudioTrackHolder) this.owner.third).listeners.sendEvent(-1, new TinkDispatcher(0));
  }
}
