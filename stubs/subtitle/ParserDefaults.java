// This build's name for Media3's SubtitleParser.Factory.UNSUPPORTED: the factory that supports no format.
package subtitle;

import text.ParserFactory;

public final class ParserDefaults {
  public static final ParserFactory FACTORY = new ParserFactory() {};

  private ParserDefaults() {}
}
