/*
 * Names five playback states, from idle through loading and buffering to ready and completed.
 */
package app.player;

public enum PlaybackState {
    idle,
    loading,
    buffering,
    ready,
    completed,
}
