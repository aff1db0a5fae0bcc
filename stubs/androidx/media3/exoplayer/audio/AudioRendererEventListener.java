// Stand-in for Media3's androidx.media3.exoplayer.audio.AudioRendererEventListener (AAR only).
package androidx.media3.exoplayer.audio;

public interface AudioRendererEventListener {
  default void onAudioPositionAdvancing(long playoutStartSystemTimeMs) {}
}
