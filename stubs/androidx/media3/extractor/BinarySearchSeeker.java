// Stand-in for Media3's androidx.media3.extractor.BinarySearchSeeker (AAR only).
package androidx.media3.extractor;

public abstract class BinarySearchSeeker {
  public interface SeekTimestampConverter {
    long indexForTime(long timeUs);
  }
}
