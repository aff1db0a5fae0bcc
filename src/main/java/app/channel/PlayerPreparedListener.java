/*
 * Once a player is prepared, starts it only while the activity reports the ringer on. Otherwise it
 * releases the player and clears the activity's field only if the field still holds this player.
 */
package app.channel;

import android.media.MediaPlayer;

import ru.galteria.app.MainActivity;

public final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    public final MainActivity activity;

    public PlayerPreparedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrepared(MediaPlayer player) {
        int defaultValue = MainActivity.DEFAULT_VALUE;
        MainActivity activity = this.activity;
        // The ringer state is checked at prepare time, not when playback was requested.
        if (!activity.isRingerOn()) {
            player.release();
            if (activity.player == player) {
                activity.player = null;
                return;
            }
            return;
        }
        player.start();
    }
}
