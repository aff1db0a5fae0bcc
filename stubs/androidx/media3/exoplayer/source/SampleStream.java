// Stand-in for Media3's androidx.media3.exoplayer.source.SampleStream (AAR only).
package androidx.media3.exoplayer.source;

public interface SampleStream {}
