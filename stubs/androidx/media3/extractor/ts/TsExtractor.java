// Stand-in for Media3's MPEG-TS extractor androidx.media3.extractor.ts.TsExtractor (AAR only): it
// keeps its settings; no stream is parsed here.
package androidx.media3.extractor.ts;

import androidx.media3.common.util.TimestampAdjuster;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.text.SubtitleParser;

/**
 * Each constructor argument is a public field here; Media3's TsExtractor keeps its settings
 * private.
 */
public class TsExtractor implements Extractor {
  public final int mode;
  public final int extractorFlags;
  public final SubtitleParser.Factory subtitleParserFactory;
  public final TimestampAdjuster timestampAdjuster;
  public final DefaultTsPayloadReaderFactory payloadReaderFactory;

  public TsExtractor(int mode, int extractorFlags, SubtitleParser.Factory subtitleParserFactory,
      TimestampAdjuster timestampAdjuster, DefaultTsPayloadReaderFactory payloadReaderFactory) {
    this.mode = mode;
    this.extractorFlags = extractorFlags;
    this.subtitleParserFactory = subtitleParserFactory;
    this.timestampAdjuster = timestampAdjuster;
    this.payloadReaderFactory = payloadReaderFactory;
  }
}
