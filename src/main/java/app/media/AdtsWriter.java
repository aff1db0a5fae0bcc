package app.media;

import android.media.MediaCodec;
import android.media.MediaFormat;

import text.MessageFormatter;

import java.nio.ByteBuffer;
import java.util.Arrays;

import logging.Logger;

import kotlin.collections.ArraysKt;

public final class AdtsWriter implements ContainerWriter {
  public final int[] sampleRates;
  public final int sampleRate;
  public final int channelCount;
  public final int profile;

  public boolean started;
  public int trackIndex;

  public AdtsWriter(int sampleRate, int channelCount, int profile) {
    this.sampleRate = sampleRate;
    this.channelCount = channelCount;
    this.profile = profile;

    sampleRates = new int[]{96_000, 88_200, 64_000, 48_000,
        44_100, 32_000, 24_000, 22_050,
        16_000, 12_000, 11_025, 8_000};

    // -1 means no track yet; addTrack sets it to 0, the only index this writer ever has.
    trackIndex = -1;
  }

  @Override
  public void start() {
    if (!started)
      started = true;
    else
      Logger.error("Container already started");
  }

  @Override
  public int addTrack(MediaFormat format) {
    format.getClass(); // Ensures non null

    if (started)
      Logger.error("Container already started");
    else if (trackIndex < 0)
      trackIndex = 0;
    else
      Logger.error("Track already added");

    return 0;
  }

  @Override
  public void writeSample(int trackIndex, ByteBuffer sample, MediaCodec.BufferInfo info) {
    info.getClass(); // Ensures not null

    if (!started)
      Logger.error("Container not started");
    else if (this.trackIndex < 0)
      Logger.error("No track has been added");
    else if (this.trackIndex != trackIndex)
      Logger.error(MessageFormatter.format(trackIndex, "Invalid track: "));
    else return;
  }

  @Override
  public void release() {
    if (started) {
      if (started)
        started = false;
      else
        Logger.error("Container not started");
    }
  }

  @Override
  public boolean isSyncOnly() {
    return true;
  }

  @Override
  public byte[] wrapSample(ByteBuffer sample, MediaCodec.BufferInfo info) {
    info.getClass(); // Ensures not null
    final int sampleSize = sample.remaining();
    // Header and payload share a 13-bit frame length field, so a frame must stay within 8191 bytes
    // in total.
    final int byteCount = 7;  // ADTS header length

    // @formatter:off
    byte[] header = {
        (byte) 0xFF,  // 11111111                     : Sync word, first 8 bits
        (byte) 0xF9,  // 1111 1 00 1                  : Sync word continued, MPEG-2, layer 0, no CRC
        (byte) (((profile - 1) << 6)                               // Profile minus 1 over 2 bits
            + (ArraysKt.indexOf(sampleRates, sampleRate) << 2)   // Sample rate index over 4 bits, then private bit (0)
            + (channelCount >> 2)),                                // Channel configuration, first bit
        (byte) (((channelCount & 3) << 6)                          // Channel configuration, last 2 bits
            + ((sampleSize + byteCount) >> 11)),                   // Original, home and copyright bits (0); Frame length, first 2 bits
        (byte) (((sampleSize + byteCount) & 0x7ff) >> 3),          // Frame length, next 8 bits
        (byte) ((((sampleSize + byteCount) & 7) << 5) + 0x1f),     // Frame length, last 3 bits; Buffer fullness, first 5 bits
        (byte) 0xFC   // 111111 00                    : Buffer fullness, last 6 bits (all 1s are VBR); Raw blocks in frame minus 1 (00 for 1 block)
    };
    // @formatter:on

    byte[] data = new byte[sampleSize];
    // Reads every remaining byte, so the buffer's position ends at its limit.
    sample.get(data, 0, sampleSize);
    // The copy is zero-padded past the 7 header bytes, and the payload then fills that space.
    final byte[] supplementedSample = Arrays.copyOf(header, sampleSize + byteCount);
    System.arraycopy(data, 0, supplementedSample, byteCount, sampleSize);
    return supplementedSample;
  }
}
