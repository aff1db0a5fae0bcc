// Stand-in for Media3's androidx.media3.extractor.TrackOutput (AAR only).
package androidx.media3.extractor;

public interface TrackOutput {}
