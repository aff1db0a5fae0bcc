/*
 * Builds a lookup table from each AudioCodec ordinal to a small integer from 1 to 9, so code can
 * branch on a codec with a plain int switch.
 */
package app.audio.encoder;

import config.AudioCodec;

// Maps each AudioCodec ordinal to a switch case label
public abstract class AudioTypeOrdinalMap {
    /**
     * Indexed by AudioCodec.ordinal(); any slot not assigned below stays 0.
     */
    public static final int[] $SwitchMap$config$AudioCodec;

    static {
        // Sized from the loaded enum, so every ordinal is a valid index.
        int[] map = new int[AudioCodec.values().length];
        try {
            // Each entry is wrapped so that a constant missing from the loaded AudioCodec class
            // raises NoSuchFieldError, which leaves that slot at 0 instead of failing class
            // initialization.
            map[AudioCodec.AacLc.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[AudioCodec.AacEld.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[AudioCodec.AacHe.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[AudioCodec.AmrNb.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[AudioCodec.AmrWb.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[AudioCodec.Flac.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[AudioCodec.Pcm16bits.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            map[AudioCodec.Opus.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            map[AudioCodec.Wav.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$config$AudioCodec = map;
    }
}
