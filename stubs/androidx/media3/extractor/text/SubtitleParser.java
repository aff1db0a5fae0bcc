// Stand-in for Media3's androidx.media3.extractor.text.SubtitleParser (AAR only): only the factory
// that supports no subtitle format.
package androidx.media3.extractor.text;

public interface SubtitleParser {
  interface Factory {
    Factory UNSUPPORTED = new Factory() {};
  }
}
