// Stand-in for Media3's DefaultAnalyticsCollector, as its queue-update task holds it (no registry serves it): only the members that dispatch.ConfigModule uses.
package player;

public final class PlayerEventRelay {
  public Collector collector;

  public static final class Collector {
    public QueueTracker queueTracker = new QueueTracker();
    public Object player;
  }

  /** MediaPeriodQueueTracker. */
  public static final class QueueTracker {
    public Object periods;
    public common.PeriodId readingPeriod;
    public common.PeriodId playingPeriod;
    public common.PeriodId currentPeriod;
    public Object timeline;

    public void update(Object timeline) {
      this.timeline = timeline;
    }
  }
}
