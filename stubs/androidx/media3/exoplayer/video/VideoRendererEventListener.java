// Stand-in for Media3's androidx.media3.exoplayer.video.VideoRendererEventListener (AAR only).
package androidx.media3.exoplayer.video;

public interface VideoRendererEventListener {}
