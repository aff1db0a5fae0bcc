// Stand-in for the record plugin's WAV container: a RIFF/WAVE header for 16-bit PCM, then the
// samples; the sizes are written on release.
package media;

import android.media.MediaCodec;
import android.media.MediaFormat;
import app.media.ContainerWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class PcmWriter implements ContainerWriter {
  private final RandomAccessFile file;
  private final int frameSizeInBytes;
  private int sampleRate;
  private int channels;

  public PcmWriter(String path, int frameSizeInBytes) throws IOException {
    file = new RandomAccessFile(path, "rw");
    file.setLength(0);
    this.frameSizeInBytes = frameSizeInBytes;
  }

  @Override
  public int addTrack(MediaFormat format) {
    sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
    channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
    return 0;
  }

  @Override
  public void start() {
    writeHeader();
  }

  @Override
  public void writeSample(int trackIndex, ByteBuffer buffer, MediaCodec.BufferInfo info) throws IOException {
    byte[] bytes = new byte[buffer.remaining()];
    buffer.get(bytes);
    file.write(bytes);
  }

  @Override
  public void release() {
    writeHeader();
    try {
      file.close();
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  private void writeHeader() {
    try {
      int dataSize = (int) Math.max(0, file.length() - 44);
      ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
      header.put("RIFF".getBytes()).putInt(36 + dataSize).put("WAVE".getBytes());
      header.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) channels);
      header.putInt(sampleRate).putInt(sampleRate * frameSizeInBytes).putShort((short) frameSizeInBytes);
      header.putShort((short) 16).put("data".getBytes()).putInt(dataSize);
      long position = Math.max(44, file.getFilePointer());
      file.seek(0);
      file.write(header.array());
      file.seek(position);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
}
