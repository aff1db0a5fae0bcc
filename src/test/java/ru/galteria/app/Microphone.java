/*
 * Stands in for the device's audio input and audio encoders in the record plugin's tests. feedFrom
 * must run before a recording is created. It resets played, keeps the WAV's sample bytes, and
 * makes Robolectric give each new AudioRecord its own source, which reads those bytes from the
 * start at real-time pace. It also registers pass-through encoders for five audio types in the
 * shadow codec list, so the plugin can find them; the AAC encoder also writes its codec-specific
 * data. sine writes the WAV files the tests feed in.
 */
package ru.galteria.app;

import android.media.AudioRecord;
import android.media.MediaCrypto;
import android.view.Surface;
import java.nio.ByteBuffer;
import android.media.MediaFormat;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;

/**
 * The device's sound input and encoders: each AudioRecord reads the PCM samples of a WAV file from
 * its start, as fast as the recording's sample rate plays them, then silence ends (reads give
 * nothing). The encoders copy their input (Robolectric hosts no audio codec).
 */
final class Microphone {
  /** The recordings that came back for more after all the samples (each has taken in the whole file). */
  static final java.util.concurrent.atomic.AtomicInteger played = new java.util.concurrent.atomic.AtomicInteger();

  private Microphone() {}

  static void feedFrom(Path wav) throws IOException {
    played.set(0);
    byte[] file = Files.readAllBytes(wav);
    byte[] samples = Arrays.copyOfRange(file, dataStart(file), file.length);
    // Keyed weakly by AudioRecord, so each recording keeps its own read position and records that
    // are no longer used can be dropped. The map is synchronized because recording threads call
    // the provider.
    Map<AudioRecord, ShadowAudioRecord.AudioRecordSource> sources = Collections.synchronizedMap(new WeakHashMap<>());
    ShadowAudioRecord.setSourceProvider(record -> sources.computeIfAbsent(record, key -> new ShadowAudioRecord.AudioRecordSource() {
      int position;
      boolean ended;

      @Override
      public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
        // count is whatever is left, capped at the requested size. At the end it is 0, and the
        // read returns 0.
        int count = Math.min(sizeInBytes, samples.length - position);
        // played counts each recording once, on its first empty read, however many empty reads
        // follow.
        if (count == 0 && !ended) {
          ended = true;
          played.incrementAndGet();
        }
        System.arraycopy(samples, position, audioData, offsetInBytes, count);
        position += count;
        try {
          // Sleeps as long as the bytes last at the recording's rate. For example, 3200 bytes of
          // 16-bit mono at 16000 Hz gives 3200 * 1000 / 32000 = 100 ms.
          Thread.sleep(count * 1000L / (record.getSampleRate() * record.getChannelCount() * 2));
        } catch (InterruptedException e) {
          Thread.currentThread().interrupt();
        }
        return count;
      }
    }));
    for (String mime : new String[] {MediaFormat.MIMETYPE_AUDIO_AAC, MediaFormat.MIMETYPE_AUDIO_AMR_NB,
        MediaFormat.MIMETYPE_AUDIO_AMR_WB, MediaFormat.MIMETYPE_AUDIO_FLAC, MediaFormat.MIMETYPE_AUDIO_OPUS}) {
      ShadowMediaCodec.addEncoder(mime, new ShadowMediaCodec.CodecConfig(8192, 8192, new ShadowMediaCodec.CodecConfig.Codec() {
        @Override
        public void process(ByteBuffer in, ByteBuffer out) {
          // Copying in to out makes the encoded output equal the PCM input, so tests can compare
          // bytes end to end.
          out.put(in);
        }

        @Override
        public void onConfigured(MediaFormat format, Surface surface, MediaCrypto crypto, int flags) {
          if (mime.equals(MediaFormat.MIMETYPE_AUDIO_AAC)) {
            // An AAC encoder reports its AudioSpecificConfig: profile, sample-rate index, channels.
            int rateIndex = Arrays.asList(96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000)
                .indexOf(format.getInteger(MediaFormat.KEY_SAMPLE_RATE));
            // Five bits of object type 2 (AAC LC), four bits of rate index, then four bits of
            // channel count. For 16000 Hz mono: 2<<11 | 8<<7 | 1<<3 = 0x1408, written as the bytes
            // 0x14 and 0x08.
            int config = 2 << 11 | rateIndex << 7 | format.getInteger(MediaFormat.KEY_CHANNEL_COUNT) << 3;
            format.setByteBuffer("csd-0", ByteBuffer.wrap(new byte[] {(byte) (config >> 8), (byte) config}));
          }
        }
      }));
      MediaFormat format = new MediaFormat();
      format.setString(MediaFormat.KEY_MIME, mime);
      // This codec-list entry lets lookups by MIME type find the shadow encoder registered above.
      ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("encoder " + mime).setIsEncoder(true)
          .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format)
              .setIsEncoder(true).build()).build());
    }
  }

  /** Where the samples start: after the "data" chunk's header. */
  private static int dataStart(byte[] wav) {
    // Chunks start at byte 12, after "RIFF", its size and "WAVE". Each chunk header is a 4-byte id
    // and a little-endian 4-byte size, so the walk skips 8 + size bytes until it meets "data". In
    // the 44-byte headers written here, the fmt chunk at 12 has size 16, so "data" sits at 36 and
    // the samples start at 44.
    for (int i = 12; i + 8 <= wav.length; ) {
      int size = (wav[i + 4] & 0xff) | (wav[i + 5] & 0xff) << 8 | (wav[i + 6] & 0xff) << 16 | (wav[i + 7] & 0xff) << 24;
      if (new String(wav, i, 4).equals("data")) {
        return i + 8;
      }
      i += 8 + size;
    }
    // Reached when no "data" chunk header fits within the bytes.
    throw new IllegalArgumentException("not a WAV file");
  }

  /** Writes a 16-bit mono WAV of a 440 Hz sine. */
  static Path sine(Path path, int sampleRate, int millis) throws IOException {
    // For example, 16000 Hz for 300 ms gives 4800 samples, which is 9600 data bytes.
    int count = sampleRate * millis / 1000;
    java.nio.ByteBuffer wav = java.nio.ByteBuffer.allocate(44 + count * 2).order(java.nio.ByteOrder.LITTLE_ENDIAN);
    wav.put("RIFF".getBytes()).putInt(36 + count * 2).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
        .putShort((short) 1).putInt(sampleRate).putInt(sampleRate * 2).putShort((short) 2).putShort((short) 16)
        .put("data".getBytes()).putInt(count * 2);
    for (int i = 0; i < count; i++) {
      // An amplitude of 8000 stays well inside the 16-bit range.
      wav.putShort((short) (8000 * Math.sin(2 * Math.PI * 440 * i / sampleRate)));
    }
    return Files.write(path, wav.array());
  }
}
