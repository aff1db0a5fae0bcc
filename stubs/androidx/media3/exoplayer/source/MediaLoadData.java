// Stand-in for Media3's androidx.media3.exoplayer.source.MediaLoadData (AAR only): the data type, and as the
// metrics code reads them, c the track type, e the track selection reason, f the track's format.
package androidx.media3.exoplayer.source;

public class MediaLoadData {
  public final int dataType;
  public final int c;
  public final int e;
  public final Object f;

  public MediaLoadData(int dataType) {
    this(dataType, -1, null, 0);
  }

  public MediaLoadData(int dataType, int trackType, Object trackFormat, int trackSelectionReason) {
    this.dataType = dataType;
    this.c = trackType;
    this.f = trackFormat;
    this.e = trackSelectionReason;
  }
}
