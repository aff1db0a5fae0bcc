/*
 * Builds MediaFormat settings and output writers for AMR-NB, AMR-WB, FLAC and Opus, choosing by
 * the integer type from the constructor; getMimeType maps 0, 1 and 2 to AMR-NB, AMR-WB and FLAC,
 * and any other value to Opus. Each format snaps either the requested bitrate (AMR) or the
 * requested sample rate (FLAC, Opus) through NearestValues against supportedRates before storing
 * it. createEncoder then turns a file path into a MediaMuxer writer or a FLAC writer. Without a
 * path, every type logs and returns null. The muxer-based types throw IllegalAccessException on
 * Android versions below their minimum.
 */
package app.audio.encoder;

import app.media.ContainerWriter;
import media.FlacWriter;
import app.media.MediaMuxerWriter;
import pigeon.EncoderFactory;
import app.pigeon.NearestValues;

import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Build;

import java.io.IOException;

import config.AudioConfig;
import util.Logger;

// type 0: AMR-NB, 1: AMR-WB, 2: FLAC, anything else: Opus
public final class SampleRateCodecFactory extends EncoderFactory {
    // Bitrates for AMR, sample rates for FLAC and Opus
    public final int[] supportedRates;
    /**
     * Picks the branch in each switch, and also decides which table the constructor puts in
     * supportedRates.
     */
    public final int type;

    public SampleRateCodecFactory(int type) {
        this.type = type;

        // Type 0 takes the default table; types 1, 2 and 3 each have their own table.
        switch (type) {
            case 1:
                // AMR-WB mode bitrates in bits per second, from 6.6 to 23.85 kbit/s.
                supportedRates = new int[] {
                        6600, 8850, 12650, 14250, 15850, 18250, 19850, 23050, 23850
                };
                break;
            case 2:
                // Sample rates offered for FLAC output.
                supportedRates = new int[] {
                        8000, 11025, 16000, 22050, 44100, 48000
                };
                break;
            case 3:
                // Sample rates offered for Opus output.
                supportedRates = new int[] {
                        8000, 12000, 16000, 24000, 48000
                };
                break;
            default:
                supportedRates = new int[] {
                        4750, 5150, 5900, 6700, 7400, 7950, 10200, 12200
                };
        }
    }

    @Override
    public final String getMimeType() {
        switch (type) {
            case 0: return MediaFormat.MIMETYPE_AUDIO_AMR_NB;
            case 1: return MediaFormat.MIMETYPE_AUDIO_AMR_WB;
            case 2: return MediaFormat.MIMETYPE_AUDIO_FLAC;
        }
        return MediaFormat.MIMETYPE_AUDIO_OPUS;
    }

    @Override
    public final MediaFormat createMediaFormat(AudioConfig init) {
        switch (type) {
            case 0: return amrnb(init);
            case 1: return amrwb(init);
            case 2: return flac(init);
        }
        return opus(init);
    }

    @Override
    public final ContainerWriter createEncoder(
            MediaFormat mediaFormat,
            String path
    ) throws IOException, IllegalAccessException {
        switch (type) {
            case 0: return amrnb(mediaFormat, path);
            case 1: return amrwb(mediaFormat, path);
            case 2: return flac(mediaFormat, path);
        }
        return opus(mediaFormat, path);
    }

    //
    // AMRNB
    //

    private MediaFormat amrnb(AudioConfig init) {
        MediaFormat mediaFormat = new MediaFormat();
        mediaFormat.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_AUDIO_AMR_NB);

        // AMR-NB is always 8 kHz mono, whatever the config asks for.
        mediaFormat.setInteger(MediaFormat.KEY_SAMPLE_RATE, 8000);
        mediaFormat.setInteger(MediaFormat.KEY_CHANNEL_COUNT, 1);

        // The config bitrate is not stored directly; it passes through nearestValue against this
        // type's table first.
        int bitrate = NearestValues.nearestValue(init.bitrate,
                supportedRates);
        mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
        return mediaFormat;
    }

    private ContainerWriter amrnb(
            MediaFormat mediaFormat,
            String path
    ) throws IOException, IllegalAccessException {
        if (path != null) {
            // Writing AMR through the 3GPP muxer needs Android O or later; older devices get an
            // exception rather than a null writer.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                return new MediaMuxerWriter(MediaMuxer.OutputFormat.MUXER_OUTPUT_3GPP,
                        path, false);
            } else {
                throw new IllegalAccessException("AmrNb requires min API " +
                        "version: " + Build.VERSION_CODES.O);
            }
        } else {
            // With no path, the method logs here and falls through to return null.
            Logger.e("Path not provided. Stream is not supported.");
        }
        return null;
    }

    //
    // AMRWB
    //

    private MediaFormat amrwb(AudioConfig init) {
        MediaFormat mediaFormat = new MediaFormat();
        mediaFormat.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_AUDIO_AMR_WB);

        // AMR-WB is always 16 kHz mono, whatever the config asks for.
        mediaFormat.setInteger(MediaFormat.KEY_SAMPLE_RATE, 16000);
        mediaFormat.setInteger(MediaFormat.KEY_CHANNEL_COUNT, 1);

        int bitrate = NearestValues.nearestValue(init.bitrate,
                supportedRates);
        mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
        return mediaFormat;
    }

    private ContainerWriter amrwb(
            MediaFormat mediaFormat,
            String path
    ) throws IOException, IllegalAccessException {
        if (path != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                return new MediaMuxerWriter(MediaMuxer.OutputFormat.MUXER_OUTPUT_3GPP,
                        path, false);
            } else {
                throw new IllegalAccessException("AmrWb requires min API " +
                        "version: " + Build.VERSION_CODES.O);
            }
        } else {
            Logger.e("Path not provided. Stream is not supported.");
        }
        return null;
    }

    //
    // FLAC
    //

    private MediaFormat flac(AudioConfig init) {
        MediaFormat mediaFormat = new MediaFormat();
        mediaFormat.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_AUDIO_FLAC);

        // The requested sample rate is replaced by the value nearestValue picks from the FLAC
        // table.
        int sampleRate = NearestValues.nearestValue(init.sampleRate,
                supportedRates);
        mediaFormat.setInteger(MediaFormat.KEY_SAMPLE_RATE, sampleRate);
        mediaFormat.setInteger(MediaFormat.KEY_CHANNEL_COUNT, init.channelCount);

        // FLAC is lossless, so no target bitrate is set; level 8 is the top of the 0 to 8
        // compression range.
        mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, 0);
        mediaFormat.setInteger(MediaFormat.KEY_FLAC_COMPRESSION_LEVEL, 8);
        return mediaFormat;
    }

    private ContainerWriter flac(
            MediaFormat mediaFormat,
            String path
    ) throws IOException {
        if (path != null) {
            // FLAC output goes through FlacWriter, which takes only the path, rather than through
            // MediaMuxer.
            return new FlacWriter(path);
        }
        Logger.e("Path not provided. Stream is not supported.");
        return null;
    }

    //
    // OPUS
    //

    private MediaFormat opus(AudioConfig init) {
        MediaFormat mediaFormat = new MediaFormat();
        mediaFormat.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_AUDIO_OPUS);

        int sampleRate = NearestValues.nearestValue(init.sampleRate,
                supportedRates);
        mediaFormat.setInteger(MediaFormat.KEY_SAMPLE_RATE, sampleRate);
        mediaFormat.setInteger(MediaFormat.KEY_CHANNEL_COUNT, init.channelCount);
        // Only the sample rate is snapped; the bitrate is used exactly as requested.
        mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, init.bitrate);
        return mediaFormat;
    }

    private ContainerWriter opus(
            MediaFormat mediaFormat,
            String path
    ) throws IOException, IllegalAccessException {
        if (path != null) {
            // Ogg muxing needs Android Q, a later minimum than the AMR paths.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                return new MediaMuxerWriter(MediaMuxer.OutputFormat.MUXER_OUTPUT_OGG,
                        path, false);
            } else {
                throw new IllegalAccessException("Opus requires min API " +
                        "version: " + Build.VERSION_CODES.Q);
            }
        } else {
            Logger.e("Path not provided. Stream is not supported.");
        }
        return null;
    }
}
