// Stand-in for Media3's androidx.media3.exoplayer.metadata.MetadataOutput (AAR only).
package androidx.media3.exoplayer.metadata;

public interface MetadataOutput {}
