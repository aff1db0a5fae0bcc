// Stand-in for one of Media3's container extractors, under the name this build gives it (which
// format it reads is not known); no media is parsed here.
package packet;

import extractor.Extractor;

public final class HeaderExtractor implements Extractor {}
