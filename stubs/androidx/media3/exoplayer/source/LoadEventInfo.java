// Stand-in for Media3's androidx.media3.exoplayer.source.LoadEventInfo (AAR only).
package androidx.media3.exoplayer.source;

public final class LoadEventInfo {}
