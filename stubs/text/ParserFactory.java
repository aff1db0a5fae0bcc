// This build's name for Media3's SubtitleParser.Factory (stand-in in androidx.media3.extractor.text).
package text;

public interface ParserFactory extends androidx.media3.extractor.text.SubtitleParser.Factory {
}
