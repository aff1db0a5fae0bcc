// Stand-in for Media3's androidx.media3.extractor.Extractor (AAR only): a container format reader.
// No media is parsed here.
package androidx.media3.extractor;

public interface Extractor {}
