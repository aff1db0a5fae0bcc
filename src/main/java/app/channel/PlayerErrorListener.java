/*
 * Releases a MediaPlayer when it reports an error and clears the activity's player field only if
 * it still points to that player. Returning true marks the error as handled, so Android does not
 * follow it with a completion callback.
 */
package app.channel;

import android.media.MediaPlayer;

import ru.galteria.app.MainActivity;

public final class PlayerErrorListener implements MediaPlayer.OnErrorListener {
    public final MainActivity activity;

    public PlayerErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onError(MediaPlayer player, int what, int extra) {
        int defaultValue = MainActivity.DEFAULT_VALUE;
        player.release();
        MainActivity mainActivity = this.activity;
        if (mainActivity.player == player) {
            mainActivity.player = null;
        }
        return true;
    }
}
