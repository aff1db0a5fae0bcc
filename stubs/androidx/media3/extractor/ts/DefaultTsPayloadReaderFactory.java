// Stand-in for Media3's androidx.media3.extractor.ts.DefaultTsPayloadReaderFactory (AAR only):
// its flags and the closed-caption formats it is given.
package androidx.media3.extractor.ts;

import java.util.List;

public class DefaultTsPayloadReaderFactory {
  public final int flags;
  public final List closedCaptionFormats;

  public DefaultTsPayloadReaderFactory(int flags, List closedCaptionFormats) {
    this.flags = flags;
    this.closedCaptionFormats = closedCaptionFormats;
  }
}
