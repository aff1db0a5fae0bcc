// This build's name for Media3's ExtractorsFactory (stand-in in androidx.media3.extractor).
package extractor;

public interface ExtractorFactory extends androidx.media3.extractor.ExtractorsFactory {
  @Override
  Extractor[] createExtractors();
}
