// Stand-in for the record plugin's FLAC container: the encoder's stream header (its codec-specific
// data), then its frames.
package media;

import android.media.MediaCodec;
import android.media.MediaFormat;
import app.media.ContainerWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;

public final class FlacWriter implements ContainerWriter {
  private final RandomAccessFile file;

  public FlacWriter(String path) throws IOException {
    file = new RandomAccessFile(path, "rw");
    file.setLength(0);
  }

  @Override
  public void start() {}

  @Override
  public int addTrack(MediaFormat format) {
    return 0;
  }

  @Override
  public void setCodecSpecificData(byte[] specificData) throws IOException {
    file.write(specificData);
  }

  @Override
  public void writeSample(int trackIndex, ByteBuffer buffer, MediaCodec.BufferInfo info) throws IOException {
    byte[] bytes = new byte[buffer.remaining()];
    buffer.get(bytes);
    file.write(bytes);
  }

  @Override
  public void release() {
    try {
      file.close();
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
}
