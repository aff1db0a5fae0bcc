/*
 * Releases a MediaPlayer when playback finishes. It clears the activity's player field only if the
 * field still refers to that same player, so a newer player stored there is kept.
 */
package app.channel;

import android.media.MediaPlayer;

import ru.galteria.app.MainActivity;

public final class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    public final MainActivity activity;

    public PlayerCompletionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer player) {
        int defaultValue = MainActivity.DEFAULT_VALUE;
        player.release();
        MainActivity activity = this.activity;
        if (activity.player == player) {
            activity.player = null;
        }
    }
}
