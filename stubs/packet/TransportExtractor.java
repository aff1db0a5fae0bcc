// This build's name for Media3's TsExtractor (stand-in in androidx.media3.extractor.ts).
package packet;

import androidx.media3.extractor.ts.TsExtractor;
import extractor.Extractor;
import payload.PayloadReaderFactory;
import text.ParserFactory;
import util.TimestampAdjuster;

public final class TransportExtractor extends TsExtractor implements Extractor {
  public TransportExtractor(int mode, int extractorFlags, ParserFactory subtitleParserFactory,
      TimestampAdjuster timestampAdjuster, PayloadReaderFactory payloadReaderFactory) {
    super(mode, extractorFlags, subtitleParserFactory, timestampAdjuster, payloadReaderFactory);
  }
}
