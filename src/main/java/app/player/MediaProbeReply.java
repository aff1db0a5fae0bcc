/*
 * Sends one reply to a pending Flutter method call when run: success with the values map, an error
 * with a fixed code and message, or notImplemented, chosen by action.
 */
package app.player;

import io.flutter.plugin.common.MethodChannel.Result;

import java.util.HashMap;

import ru.galteria.app.MainActivity;

// Completes a pending method call with the reply selected by action.
public final class MediaProbeReply implements Runnable {
    public final int action;
    public final Result result;
    /**
     * Starts empty; whatever entries it holds when run executes are what actions 0 to 2 send.
     */
    public final HashMap values = new HashMap();

    /**
     * A Result accepts a single reply, so each instance should be run once.
     */
    public MediaProbeReply(Result result, int action) {
        this.action = action;
        this.result = result;
    }

    @Override
    public final void run() {

        // Actions 0 to 2 answer with the probed values. Actions 3 to 6 answer with an error code, a
        // message and no details: 3 and 4 concern video, 5 and 6 audio.
        switch (this.action) {
            case 0:
                this.result.success(this.values);
                return;

            case 1:
                this.result.success(this.values);
                return;
            case 2:
                this.result.success(this.values);
                return;
            case 3:
                {
                    int defaultValue = MainActivity.DEFAULT_VALUE;

                    this.result.error("video_unavailable", "Video file is unavailable.", null);
                    return;
                }

            case 4:
                {
                    int defaultValue = MainActivity.DEFAULT_VALUE;

                    // For example, action 4 sends code media_probe_failed, which actions 4 and 6
                    // share; only the message tells video from audio.
                    this.result.error("media_probe_failed", "Unable to inspect video.", null);
                    return;
                }

            case 5:
                {
                    int defaultValue = MainActivity.DEFAULT_VALUE;

                    this.result.error("audio_unavailable", "Audio file is unavailable.", null);
                    return;
                }
            case 6:
                {
                    int defaultValue = MainActivity.DEFAULT_VALUE;

                    this.result.error("media_probe_failed", "Unable to inspect audio.", null);
                    return;
                }

            // Any action outside 0 to 6, including a negative one, ends in notImplemented.
            default:
                this.result.notImplemented();
        }
    }
}
