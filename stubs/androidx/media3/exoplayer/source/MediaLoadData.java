// Stand-in for Media3's androidx.media3.exoplayer.source.MediaLoadData (AAR only).
package androidx.media3.exoplayer.source;

public class MediaLoadData {
  public final int dataType;

  public MediaLoadData(int dataType) {
    this.dataType = dataType;
  }
}
