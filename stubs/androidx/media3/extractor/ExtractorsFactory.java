// Stand-in for Media3's androidx.media3.extractor.ExtractorsFactory (AAR only).
package androidx.media3.extractor;

public interface ExtractorsFactory {
  Extractor[] createExtractors();
}
