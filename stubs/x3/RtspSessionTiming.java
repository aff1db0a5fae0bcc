// Stand-in for Media3's RTSP RtspSessionTiming (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package x3;

public final class RtspSessionTiming {
  public static final RtspSessionTiming c = new RtspSessionTiming(0, -9223372036854775807L);
  public final long a;
  public final long b;

  public RtspSessionTiming(long startTimeMs, long durationMs) {
    this.a = startTimeMs;
    this.b = durationMs;
  }

  /** parseTiming of an npt range such as "npt=10-20". */
  public static RtspSessionTiming a(String range) throws e3.ParserException {
    java.util.regex.Matcher m = java.util.regex.Pattern.compile("npt[:=]([.\\d]+|now)\\s?-\\s?([.\\d]+)?").matcher(range);
    if (!m.matches()) throw e3.ParserException.b(range, null);
    long start = m.group(1).equals("now") ? 0 : (long) (Float.parseFloat(m.group(1)) * 1000);
    long duration = m.group(2) == null ? -9223372036854775807L : (long) (Float.parseFloat(m.group(2)) * 1000) - start;
    return new RtspSessionTiming(start, duration);
  }
}
