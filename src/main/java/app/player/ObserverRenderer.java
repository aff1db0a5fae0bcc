/*
 * Adds a renderer to the player that consumes no media and only watches the positions passed to
 * render, posting a PlayerRunnable to the player's handler when the position moves again after
 * stalling. It always reports itself ready and ended, so it does not hold back playback. Its
 * lifecycle is kept minimal through state, stream and streamFinal, with each transition checked by
 * Assertions.checkState.
 */
package app.player;

import androidx.media3.common.util.Assertions;

import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId;
import androidx.media3.exoplayer.source.SampleStream;

import androidx.media3.common.Format;
import androidx.media3.common.Timeline;

import androidx.media3.common.util.Clock;

import androidx.media3.exoplayer.Renderer;
import androidx.media3.exoplayer.RendererCapabilities;
import androidx.media3.exoplayer.RendererConfiguration;
import androidx.media3.exoplayer.MediaClock;

import androidx.media3.exoplayer.analytics.PlayerId;

public final class ObserverRenderer implements Renderer, RendererCapabilities {
    /**
     * The state goes 0 to 1 in u(), 1 to 2 in start(), 2 to 1 in stop() and 1 to 0 in e(). Each
     * step first passes the expected prior state to Assertions.checkState.
     */
    public int state;
    /**
     * Held only so getStream can return it; no samples are read from it.
     */
    public SampleStream stream;
    public boolean streamFinal;
    public final AudioPlayer player;
    public long lastPosition;
    /**
     * Number of render calls in a row whose position equaled the previous one.
     */
    public int repeatCount;

    public ObserverRenderer(AudioPlayer player) {
        this.player = player;
        // Because it starts at 0, a first render at position 0 already counts as a repeat.
        this.lastPosition = 0L;
        this.repeatCount = 0;
    }

    @Override
    public final int getState() {
        return this.state;
    }

    @Override
    public final void maybeThrowStreamError() {
    }

    @Override
    public final long getReadingPositionUs() {
        return Long.MIN_VALUE;
    }

    @Override
    public final boolean isCurrentStreamFinal() {
        return this.streamFinal;
    }

    @Override
    public final MediaClock getMediaClock() {
        // Returns null, so this renderer supplies no clock of its own.
        return null;
    }

    @Override
    public final boolean isEnded() {
        // Always true, so this renderer never keeps playback from reaching its end; isReady below
        // likewise never keeps it from being ready.
        return true;
    }

    @Override
    public final int supportsFormat(Format format) {
        return RendererCapabilities.create(0, 0, 0, 0);
    }

    @Override
    public final boolean isReady() {
        return true;
    }

    // Counts consecutive calls with an unchanged position; when the position moves
    // again after three or more of them, the player is notified.
    @Override
    public final void render(long position, long elapsedRealtime) {
        long lastPosition = this.lastPosition;
        int counter = this.repeatCount;
        if (position != lastPosition) {
            if (counter >= 3) {
                // Example: positions 100, 100, 100, 100, 200 give counts 0, 1, 2, 3. At 200 the
                // count is 3, so the runnable is posted and the count resets. Posting runs the
                // runnable later on the handler's thread, not inside render.
                this.player.handler.post(new PlayerRunnable(22, this));
            }
            this.repeatCount = 0;
        } else {
            this.repeatCount = counter + 1;
        }
        this.lastPosition = position;
    }

    @Override
    public final void disable() {
        Assertions.checkState(this.state == 1);
        this.state = 0;
        // Clearing streamFinal here lets the next enable pass the check in replaceStream.
        this.stream = null;
        this.streamFinal = false;
    }

    @Override
    public final int getTrackType() {
        return -2;
    }

    @Override
    public final String getName() {
        return "ObserverRenderer";
    }

    @Override
    public final void setTimeline(Timeline parameters) {
    }

    @Override
    public final boolean hasReadStreamToEnd() {
        return true;
    }

    @Override
    public final void init(int index, PlayerId playerId, Clock clock) {
    }

    @Override
    public final void setCurrentStreamFinal() {
        this.streamFinal = true;
    }

    @Override
    public final void resetPosition(long positionUs, boolean joining) {
        this.streamFinal = false;
    }

    @Override
    public final RendererCapabilities getCapabilities() {
        return this;
    }

    @Override
    public final void reset() {
        // reset changes nothing; it only checks that the renderer is disabled.
        Assertions.checkState(this.state == 0);
    }

    @Override
    public final void start() {
        Assertions.checkState(this.state == 1);
        this.state = 2;
    }

    @Override
    public final void stop() {
        Assertions.checkState(this.state == 2);
        this.state = 1;
    }

    @Override
    public final void enable(RendererConfiguration configuration, Format[] formats, SampleStream stream, boolean enabled, boolean joining, long positionUs, long offsetUs, MediaPeriodId periodId) {
        Assertions.checkState(this.state == 0);
        this.state = 1;
        // enable stores the stream through replaceStream, so it shares that method's streamFinal
        // check.
        replaceStream(formats, stream, positionUs, offsetUs, periodId);
    }

    @Override
    public final int supportsMixedMimeTypeAdaptation() {
        return 0;
    }

    @Override
    public final void replaceStream(Format[] formats, SampleStream stream, long positionUs, long offsetUs, MediaPeriodId periodId) {
        // After setCurrentStreamFinal, no new stream may be set until resetPosition or disable
        // clears the flag.
        Assertions.checkState(!this.streamFinal);
        this.stream = stream;
    }

    @Override
    public final void handleMessage(int messageType, Object message) {
    }

    @Override
    public final SampleStream getStream() {
        return this.stream;
    }
}
