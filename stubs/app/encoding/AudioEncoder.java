// Stand-in for the record plugin's encoder: PCM goes straight into the container for raw formats,
// else through the device's MediaCodec encoder; a stream-only container's framed samples go to Dart.
package app.encoding;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.HandlerThread;
import app.dispatch.TaskRunnable;
import app.media.ContainerWriter;
import app.recorder.RecordingSession;
import java.nio.ByteBuffer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class AudioEncoder extends MediaCodec.Callback {
  private final MediaFormat format;
  private final ContainerWriter container;
  private final RecordingSession session;
  private final int bytesPerSecond;
  private final CountDownLatch ended = new CountDownLatch(1);
  private MediaCodec codec;
  private HandlerThread codecThread;
  private Handler codecHandler;
  private BufferQueue queue;
  private MediaFormat outputFormat;
  private int trackIndex = -1;
  private long writtenBytes;

  public AudioEncoder(MediaFormat format, ContainerWriter container, RecordingSession session) {
    this.format = format;
    this.container = container;
    this.session = session;
    bytesPerSecond = session.config.sampleRate * session.config.channelCount * 2;
  }

  public void start() throws Exception {
    String mime = format.getString(MediaFormat.KEY_MIME);
    if (mime.equals(MediaFormat.MIMETYPE_AUDIO_RAW)) {
      trackIndex = container.addTrack(format);
      container.start();
      return;
    }
    codec = MediaCodec.createEncoderByType(mime);
    codecThread = new HandlerThread("RecordEncoder");
    codecThread.start();
    codecHandler = new Handler(codecThread.getLooper());
    queue = new BufferQueue(codec, bytesPerSecond);
    codec.setCallback(this, codecHandler);
    codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
    codec.start();
  }

  public void write(byte[] bytes) throws Exception {
    if (codec != null) {
      codecHandler.post(new TaskRunnable(4, queue, new QueuedBuffer(bytes, false)));
      return;
    }
    MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
    info.set(0, bytes.length, writtenBytes * 1_000_000L / bytesPerSecond, 0);
    writtenBytes += bytes.length;
    output(ByteBuffer.wrap(bytes), info);
  }

  /** Ends the stream, waits for the encoder's last output and closes the container. */
  public void stop() throws InterruptedException {
    if (codec != null) {
      codecHandler.post(new TaskRunnable(4, queue, new QueuedBuffer(new byte[0], true)));
      ended.await(10, TimeUnit.SECONDS);
      codec.stop();
      codec.release();
      codecThread.quitSafely();
    }
    container.release();
  }

  private void output(ByteBuffer buffer, MediaCodec.BufferInfo info) throws Exception {
    if (container.isSyncOnly()) {
      session.callbacks.sendBytes(container.wrapSample(buffer, info));
    } else {
      container.writeSample(trackIndex, buffer, info);
    }
  }

  private void startContainer() {
    if (trackIndex < 0 && outputFormat != null && container.isFormatReady(outputFormat)) {
      trackIndex = container.addTrack(outputFormat);
      container.start();
    }
  }

  @Override
  public void onInputBufferAvailable(MediaCodec codec, int index) {
    queue.activeIndex = index;
    queue.drain();
  }

  @Override
  public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
    outputFormat = format;
    startContainer();
  }

  @Override
  public void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
    try {
      ByteBuffer buffer = codec.getOutputBuffer(index);
      if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
        byte[] specificData = new byte[info.size];
        buffer.get(specificData);
        container.setCodecSpecificData(specificData);
        startContainer();
      } else if (info.size > 0 && trackIndex >= 0) {
        output(buffer, info);
      }
      codec.releaseOutputBuffer(index, false);
    } catch (Exception e) {
      session.callbacks.onError(e);
    }
    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
      ended.countDown();
    }
  }

  @Override
  public void onError(MediaCodec codec, MediaCodec.CodecException e) {
    session.callbacks.onError(e);
    ended.countDown();
  }
}
