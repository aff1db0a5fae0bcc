/*
 * Builds MediaFormats through the factory that CoreAudioSource picks for an AudioConfig, and
 * checks the MIME type, profile, sample rate, channel count and bitrate each codec ends up with. A
 * second test checks which writer CodecFactory and SampleRateCodecFactory return for a format,
 * depending on whether an output path is given. A third checks which configs the factories accept.
 */
package app.audio.encoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import app.media.AdtsWriter;
import app.media.MediaMuxerWriter;
import app.pigeon.CoreAudioSource;
import config.AudioCodec;
import config.AudioConfig;
import media.FlacWriter;
import media.PcmWriter;
import media.RawWriter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import pigeon.EncoderFactory;

/** Each encoder's MediaFormat and container, with values snapped to what the encoder takes. */
@RunWith(RobolectricTestRunner.class)
public class EncoderFormatsTest {
  /**
   * Always asks for two channels, and the chosen factory builds the format from that same config.
   */
  private static MediaFormat format(AudioCodec codec, int sampleRate, int bitrate) {
    AudioConfig config = new AudioConfig(null, codec, sampleRate, 2, bitrate);
    return CoreAudioSource.factory(config).createMediaFormat(config);
  }

  @Test
  public void eachEncoderGetsItsFormat() {
    MediaFormat aac = format(AudioCodec.AacHe, 44100, 128000);
    assertEquals(MediaFormat.MIMETYPE_AUDIO_AAC, aac.getString(MediaFormat.KEY_MIME));
    assertEquals(MediaCodecInfo.CodecProfileLevel.AACObjectHE, aac.getInteger(MediaFormat.KEY_AAC_PROFILE));
    assertEquals(128000, aac.getInteger(MediaFormat.KEY_BIT_RATE));

    // The expected frame size of 4 is 2 bytes per sample times the 2 channels asked for.
    MediaFormat pcm = format(AudioCodec.Wav, 22050, 0);
    assertEquals(MediaFormat.MIMETYPE_AUDIO_RAW, pcm.getString(MediaFormat.KEY_MIME));
    assertEquals(4, pcm.getInteger("x-frame-size-in-bytes"));

    // AMR-NB asked for 44100 Hz, stereo and 128000 bps is expected at 8000 Hz, mono and 12200 bps;
    // AMR-WB with 7000 bps is expected at 16000 Hz and 6600 bps.
    MediaFormat amrNb = format(AudioCodec.AmrNb, 44100, 128000);
    assertEquals(8000, amrNb.getInteger(MediaFormat.KEY_SAMPLE_RATE));
    assertEquals(1, amrNb.getInteger(MediaFormat.KEY_CHANNEL_COUNT));
    assertEquals(12200, amrNb.getInteger(MediaFormat.KEY_BIT_RATE));
    MediaFormat amrWb = format(AudioCodec.AmrWb, 44100, 7000);
    assertEquals(16000, amrWb.getInteger(MediaFormat.KEY_SAMPLE_RATE));
    assertEquals(6600, amrWb.getInteger(MediaFormat.KEY_BIT_RATE));

    // FLAC asked at 20000 Hz is snapped to 22050, while 16000 is kept as given.
    MediaFormat flac = format(AudioCodec.Flac, 20000, 0);
    assertEquals(MediaFormat.MIMETYPE_AUDIO_FLAC, flac.getString(MediaFormat.KEY_MIME));
    assertEquals(22050, flac.getInteger(MediaFormat.KEY_SAMPLE_RATE));
    assertEquals(16000, format(AudioCodec.Flac, 16000, 0).getInteger(MediaFormat.KEY_SAMPLE_RATE));
    // Opus asked at 44100 Hz is expected at 48000, with the 64000 bitrate kept.
    MediaFormat opus = format(AudioCodec.Opus, 44100, 64000);
    assertEquals(MediaFormat.MIMETYPE_AUDIO_OPUS, opus.getString(MediaFormat.KEY_MIME));
    assertEquals(48000, opus.getInteger(MediaFormat.KEY_SAMPLE_RATE));
    assertEquals(64000, opus.getInteger(MediaFormat.KEY_BIT_RATE));
  }

  @Test
  public void containersFollowThePath() throws Exception {
    // A real temp file path makes the factories return file-backed writers; with null they return
    // a stream writer or none.
    String path = java.io.File.createTempFile("rec", ".out").getPath();
    // With argument 0, AAC-LC gets an ADTS writer without a path and a muxer writer with one,
    // while AAC-ELD gets null.
    assertTrue(new CodecFactory(0).createEncoder(format(AudioCodec.AacLc, 44100, 1), null) instanceof AdtsWriter);
    assertNull(new CodecFactory(0).createEncoder(format(AudioCodec.AacEld, 44100, 1), null));
    assertTrue(new CodecFactory(0).createEncoder(format(AudioCodec.AacLc, 44100, 1), path) instanceof MediaMuxerWriter);
    assertTrue(new CodecFactory(1).createEncoder(format(AudioCodec.Pcm16bits, 44100, 1), null) instanceof RawWriter);
    assertTrue(new CodecFactory(2).createEncoder(format(AudioCodec.Wav, 44100, 1), path) instanceof PcmWriter);
    // The WAV writer needs a path: with null the factory returns null.
    assertNull(new CodecFactory(2).createEncoder(format(AudioCodec.Wav, 44100, 1), null));
    assertTrue(new SampleRateCodecFactory(2).createEncoder(format(AudioCodec.Flac, 44100, 1), path) instanceof FlacWriter);
    assertTrue(new SampleRateCodecFactory(3).createEncoder(format(AudioCodec.Opus, 48000, 1), path) instanceof MediaMuxerWriter);
  }

  @Test
  public void unsupportedEncodersAreRefused() {
    // The test expects the factories to refuse AAC-ELD and Opus here and to accept WAV at 48000 Hz
    // mono.
    AudioConfig eld = new AudioConfig(null, AudioCodec.AacEld, 44100, 1, 64000);
    EncoderFactory aacFactory = CoreAudioSource.factory(eld);
    assertFalse(aacFactory.isSupported(eld));
    AudioConfig opus = new AudioConfig(null, AudioCodec.Opus, 48000, 1, 64000);
    assertFalse("no Opus encoder on the device", CoreAudioSource.factory(opus).isSupported(opus));
    AudioConfig wav = new AudioConfig(null, AudioCodec.Wav, 48000, 1, 0);
    assertTrue(CoreAudioSource.factory(wav).isSupported(wav));
  }
}
