// Stand-in for Media3's androidx.media3.extractor.ts.SeiReader (AAR only).
package androidx.media3.extractor.ts;

import androidx.media3.extractor.TrackOutput;

public final class SeiReader {
  public final TrackOutput[] outputs;

  public SeiReader(TrackOutput[] outputs) {
    this.outputs = outputs;
  }
}
