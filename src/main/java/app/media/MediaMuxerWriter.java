/*
 * Writes encoded samples through a lazily created MediaMuxer, optionally injecting codec-specific
 * data stored by setCodecSpecificData as "csd-0" when a track's format lacks it. Tracks must be
 * added before start, samples are dropped unless started and not stopped, and release stops the
 * muxer and then frees it.
 */
package app.media;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.IOException;
import java.nio.ByteBuffer;

/** Writes samples through {@link MediaMuxer}. */
public final class MediaMuxerWriter implements ContainerWriter {
  public final String outputPath;
  public final boolean needsCodecData;
  public final int outputFormat;

  public MediaMuxer muxer;
  public boolean started;
  public boolean stopped;

  public boolean codecDataReceived;
  public byte[] codecData;

  public MediaMuxerWriter(int outputFormat, String outputPath, boolean needsCodecData) {
    outputPath.getClass(); // Ensures non null
    this.outputPath = outputPath;
    this.needsCodecData = needsCodecData;
    this.outputFormat = outputFormat;
  }

  @Override
  public boolean isFormatReady(MediaFormat format) {
    format.getClass(); // Ensures not null
    // The format is ready if codec data isn't needed, the format already carries "csd-0", or data
    // has arrived through setCodecSpecificData.
    return !needsCodecData || format.containsKey("csd-0") ||
        codecDataReceived;
  }

  @Override
  public int addTrack(MediaFormat format) {
    format.getClass(); // Ensures not null
    // Returns -1 once started or stopped, so no tracks are added after start.
    if (started || stopped)
      return -1;

    if (muxer == null) {
      try {
        // Created on the first addTrack only; an IOException leaves the muxer null.
        muxer = new MediaMuxer(outputPath, outputFormat);
      } catch (IOException e) {
        // Rethrows the checked exception unchanged
        throw sneakyThrow(e);
      }
    }

    if (needsCodecData && !format.containsKey("csd-0") && codecData != null)
      format.setByteBuffer("csd-0", ByteBuffer.wrap(codecData));

    return muxer.addTrack(format);
  }

  @Override
  public void start() {
    // Runs once; with no track added the muxer stays null, so later writes do nothing.
    if (!started && !stopped) {
      started = true;
      if (muxer != null)
        muxer.start();
    }
  }

  @Override
  public void setCodecSpecificData(byte[] b) {
    if (!needsCodecData)
      return;
    codecDataReceived = true; // Used to determine if the format is complete
    codecData = b;
  }

  @Override
  public void writeSample(int trackIndex, ByteBuffer sample, MediaCodec.BufferInfo info) {
    info.getClass(); // Ensures not null
    if (!started || stopped)
      return;
    if (muxer != null)
      muxer.writeSampleData(trackIndex, sample, info);
  }

  @Override
  public void release() {
    if (started && !stopped) {
      started = false;
      stopped = true;
      if (muxer != null)
        muxer.stop();
    }

    // Frees the muxer even if never started; nulling it makes repeated release calls do nothing.
    if (muxer != null)
      muxer.release();
    muxer = null;
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast is erased, so the checked exception is thrown undeclared; the return type lets
    // callers write "throw".
    throw (T) thrown;
  }
}
