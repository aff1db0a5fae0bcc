// Stand-in for Media3's DefaultBandwidthMeter (no registry serves it): only the members that the code calls.
package f4;

public class DefaultBandwidthMeter {
  public final android.content.Context a;
  public final Object d = new Object();
  public final boolean e;
  public final SlidingPercentile f = new SlidingPercentile();
  public int g;
  public long h;
  public long i;
  public long j;
  public long k;
  public long l;
  public int n;
  public String o;
  public final java.util.List<long[]> samples = new java.util.ArrayList<>();

  public DefaultBandwidthMeter(android.content.Context context, boolean resetOnNetworkTypeChange) {
    this.a = context;
    this.e = resetOnNetworkTypeChange;
  }

  /** The initial bitrate estimate for a network type. */
  public long a(int networkType) {
    switch (networkType) {
      case 2: return 2_000_000L;
      case 3: return 200_000L;
      case 4: return 400_000L;
      case 5: return 1_000_000L;
      case 9: return 4_000_000L;
      default: return 1_000_000L;
    }
  }

  /** Reports a bandwidth sample to the listeners. */
  public void b(int elapsedMs, long bytes, long bitrate) {
    samples.add(new long[] {elapsedMs, bytes, bitrate});
  }
}
