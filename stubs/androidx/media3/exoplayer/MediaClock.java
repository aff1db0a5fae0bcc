// Stand-in for Media3's androidx.media3.exoplayer.MediaClock (AAR only).
package androidx.media3.exoplayer;

public interface MediaClock {
  long getPositionUs();
}
