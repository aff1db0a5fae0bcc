// Stand-in for one of Media3's container extractors that takes flags, under the name this build
// gives it (which format it reads is not known); no media is parsed here.
package packet;

import extractor.Extractor;

public final class FlaggedExtractor implements Extractor {
  public final int flags;

  public FlaggedExtractor(int flags) {
    this.flags = flags;
  }
}
