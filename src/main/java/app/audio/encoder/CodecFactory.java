/*
 * Builds MediaFormat settings and output writers for AAC and raw PCM audio, choosing by the
 * integer type given at construction: 0 gives AAC, 1 gives raw output, and any other value gives
 * PCM. A caller first builds a format with createMediaFormat from an AudioConfig, then passes that
 * same format to createEncoder, which reads back keys the first step set; both calls must come
 * from a factory of the same type. With no path, AAC-LC goes out as an ADTS stream, PCM returns
 * null, and raw returns a writer with no file.
 */
package app.audio.encoder;

import app.media.AdtsWriter;
import app.media.ContainerWriter;
import app.media.MediaMuxerWriter;
import media.PcmWriter;
import media.RawWriter;
import pigeon.EncoderFactory;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.IOException;
import java.io.RandomAccessFile;

import config.AudioCodec;
import config.AudioConfig;
import util.Logger;

// type 0: AAC, 1: raw output to a file, anything else: PCM
public final class CodecFactory extends EncoderFactory {

    /**
     * Selects the branch in every switch below and cannot change after construction.
     */
    public final int type;

    public CodecFactory(int type) {
        this.type = type;
    }

    @Override
    public final String getMimeType() {
        // Type 1 and the default share the raw MIME type; they differ only in the writer
        // createEncoder builds.
        switch (type) {
            case 0:
                return MediaFormat.MIMETYPE_AUDIO_AAC;
            case 1:
                return MediaFormat.MIMETYPE_AUDIO_RAW;
            default:
                return MediaFormat.MIMETYPE_AUDIO_RAW;
        }
    }

    @Override
    public boolean isSupported(AudioConfig init) {
        switch (type) {
            case 0:
                // For AAC, only an AacLc config is accepted here.
                return init.codec == AudioCodec.AacLc;
            case 1:
                return true;
            default:
                // Types other than 0 and 1 fall back to the base class check.
                return super.isSupported(init);
        }
    }

    @Override
    public final MediaFormat createMediaFormat(AudioConfig init) {
        switch (type) {
            // Type 1 and the default both get the 16-bit PCM format.
            case 0:  return aac(init);
            case 1:  return pcm(init);
        }
        return pcm(init);
    }

    @Override
    public final ContainerWriter createEncoder(
            MediaFormat mediaFormat,
            String path
    ) throws IOException {
        switch (type) {
            case 0:  return aac(mediaFormat, path);
            case 1:  return raw(mediaFormat, path);
        }
        return pcm(mediaFormat, path);
    }

    //
    // AAC
    //

    private MediaFormat aac(AudioConfig init) {
        MediaFormat mediaFormat = new MediaFormat();
        mediaFormat.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_AUDIO_AAC);

        mediaFormat.setInteger(MediaFormat.KEY_SAMPLE_RATE, init.sampleRate);
        mediaFormat.setInteger(MediaFormat.KEY_CHANNEL_COUNT, init.channelCount);
        mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, init.bitrate);

        // The profile stays unset for any other codec
        if (init.codec == AudioCodec.AacLc)
            mediaFormat.setInteger(MediaFormat.KEY_AAC_PROFILE,
                    MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        else if (init.codec == AudioCodec.AacEld)
            mediaFormat.setInteger(MediaFormat.KEY_AAC_PROFILE,
                    MediaCodecInfo.CodecProfileLevel.AACObjectELD);
        else if (init.codec == AudioCodec.AacHe)
            mediaFormat.setInteger(MediaFormat.KEY_AAC_PROFILE,
                    MediaCodecInfo.CodecProfileLevel.AACObjectHE);

        return mediaFormat;
    }

    private ContainerWriter aac(
            MediaFormat mediaFormat,
            String path
    ) throws IOException {
        // Without a path only AAC-LC can be streamed
        if (path == null) {
            // getInteger without a default throws when the key is absent, so a format built for a
            // codec that left the profile unset fails here instead of returning null.
            int profile = mediaFormat.getInteger(MediaFormat.KEY_AAC_PROFILE);

            if (profile == MediaCodecInfo.CodecProfileLevel.AACObjectLC) {
                int sampleRate = mediaFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                int channels = mediaFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                // An ADTS stream repeats the rate, channel count and profile in each frame header,
                // so all three come from the format.
                return new AdtsWriter(sampleRate, channels, profile);
            } else {
                Logger.e("Stream is not supported.");
            }
            return null;
        }
        // With a path, output goes to an MPEG-4 container through MediaMuxer, whatever the
        // profile.
        return new MediaMuxerWriter(MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4, path, true);
    }

    //
    // RAW
    //

    private RawWriter raw(MediaFormat mediaFormat, String path) throws IOException {
        RawWriter raw = new RawWriter();
        raw.path = path;
        // Starts at -1, before any track index is assigned.
        raw.trackIndex = -1;
        if (path != null) {
            // Start from an empty file
            RandomAccessFile file = new RandomAccessFile(path, "rw");
            // Truncating to zero keeps old bytes from a reused path from remaining past the new
            // data.
            file.setLength(0L);
            raw.file = file;
        }
        return raw;
    }

    //
    // PCM
    //

    private MediaFormat pcm(AudioConfig init) {
        // 16-bit samples
        int frameSize = init.channelCount * 16 / 8;

        // frameSize is the bytes per frame of 16-bit samples: stereo gives 2 * 16 / 8 = 4, mono
        // gives 2.
        MediaFormat mediaFormat = new MediaFormat();
        mediaFormat.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_AUDIO_RAW);

        mediaFormat.setInteger(MediaFormat.KEY_SAMPLE_RATE, init.sampleRate);
        mediaFormat.setInteger(MediaFormat.KEY_CHANNEL_COUNT, init.channelCount);

        // This key carries the frame size to pcm(MediaFormat, String), which reads it back under
        // the same name.
        mediaFormat.setInteger("x-frame-size-in-bytes", frameSize);
        return mediaFormat;
    }

    private ContainerWriter pcm(
            MediaFormat mediaFormat,
            String path
    ) throws IOException {
        // PCM cannot stream: without a path, the method logs and returns null.
        if (path != null) {
            int frameSizeInBytes = mediaFormat.getInteger(
                    "x-frame-size-in-bytes");
            return new PcmWriter(path, frameSizeInBytes);
        }
        Logger.e("Path not provided. Stream is not supported.");
        return null;
    }
}
