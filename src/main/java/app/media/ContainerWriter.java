package app.media;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.system.ErrnoException;

import kotlin.NotImplementedError;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Writes encoded frames into the output container, like MP4.
 */
public interface ContainerWriter {
  default boolean isFormatReady(MediaFormat format) {
    // Throws NullPointerException on a null format even though the result never depends on it.
    format.getClass(); // Ensures not null
    return true;
  }

  /**
   * Starts the container. Implementors should start resources here.
   */
  void start();

  /**
   * Implementors might need to know how many tracks are covering the media being written.
   *
   * @param format New format that will receive samples.
   *
   * @return The internal track index which may be used by this class only!.
   */
  int addTrack(MediaFormat format);

  /**
   * Writes an encoded sample to the given track.
   *
   * @param trackIndex The index passed to
   *                   {@link ContainerWriter#addTrack(MediaFormat)}
   * @param buffer     Represents encoded media data to be written
   * @param info       Contains common buffer details
   *
   * @throws Exception Whatever implementation may throw
   */
  void writeSample(int trackIndex, ByteBuffer buffer, MediaCodec.BufferInfo info) throws Exception;

  /**
   * Called when all the data has been successfully written. Implementors should stop and finally
   * free resources here.
   */
  void release();

  /**
   * Returns false unless an implementation overrides it.
   */
  default boolean isSyncOnly() {
    return false;
  }

  /** Returns the sample prefixed with the container's framing. */
  default byte[] wrapSample(ByteBuffer buffer, MediaCodec.BufferInfo info) {
    // Fails on a null info before the unsupported-operation exception.
    info.getClass(); // Ensures not null
    // Writers that add no framing of their own keep this default, so calling it on them always
    // throws.
    throw new NotImplementedError("An operation is not implemented.");
  }

  /** Some muxers demand that. */
  default void setCodecSpecificData(byte[] specificData) throws ErrnoException, IOException {}
}
