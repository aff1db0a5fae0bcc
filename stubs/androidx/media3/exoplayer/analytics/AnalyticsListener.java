// Stand-in for Media3's androidx.media3.exoplayer.analytics.AnalyticsListener (AAR only).
package androidx.media3.exoplayer.analytics;

public interface AnalyticsListener {
  final class EventTime {}
}
