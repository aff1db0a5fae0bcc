// This build's name for Media3's DefaultTsPayloadReaderFactory (stand-in in androidx.media3.extractor.ts).
package payload;

import androidx.media3.extractor.ts.DefaultTsPayloadReaderFactory;
import java.util.List;

public final class PayloadReaderFactory extends DefaultTsPayloadReaderFactory {
  public PayloadReaderFactory(int flags, List closedCaptionFormats) {
    super(flags, closedCaptionFormats);
  }
}
