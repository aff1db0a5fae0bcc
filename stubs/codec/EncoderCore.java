// Stand-in for CameraX's EncoderImpl (no registry serves it): only the members that dispatch.ConfigModule uses.
package codec;

import android.media.MediaCodec;

/**
 * Here, start only sets the state, while CameraX's EncoderImpl also starts the MediaCodec.
 */
public class EncoderCore {
  public EncoderState state = EncoderState.CONFIGURED;
  public String tag = "Encoder";
  public Object input;
  public boolean inputStopped;
  public boolean stopOnRelease;
  public boolean codecReset;
  public MediaCodec mediaCodec;

  public void setState(EncoderState state) {
    this.state = state;
  }

  public void releaseNow() {
    mediaCodec.release();
    setState(EncoderState.RELEASED);
  }

  public void reset() {
    mediaCodec.reset();
  }

  public void start() {
    setState(EncoderState.STARTED);
  }

  public void pause() {
    setState(EncoderState.PAUSED);
  }
}
