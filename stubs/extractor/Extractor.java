// This build's name for Media3's Extractor (stand-in in androidx.media3.extractor).
package extractor;

public interface Extractor extends androidx.media3.extractor.Extractor {
}
