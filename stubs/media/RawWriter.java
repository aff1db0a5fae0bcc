// Stand-in for the record plugin's raw container: PCM bytes as they come, into the file, or
// handed back to be streamed when there is no file.
package media;

import android.media.MediaCodec;
import android.media.MediaFormat;
import app.media.ContainerWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;

public final class RawWriter implements ContainerWriter {
  public String path;
  public int trackIndex;
  public RandomAccessFile file;

  @Override
  public void start() {}

  @Override
  public int addTrack(MediaFormat format) {
    trackIndex = 0;
    return trackIndex;
  }

  @Override
  public void writeSample(int trackIndex, ByteBuffer buffer, MediaCodec.BufferInfo info) throws IOException {
    file.write(wrapSample(buffer, info));
  }

  @Override
  public boolean isSyncOnly() {
    return file == null;
  }

  @Override
  public byte[] wrapSample(ByteBuffer buffer, MediaCodec.BufferInfo info) {
    byte[] bytes = new byte[buffer.remaining()];
    buffer.get(bytes);
    return bytes;
  }

  @Override
  public void release() {
    try {
      if (file != null) {
        file.close();
      }
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
}
