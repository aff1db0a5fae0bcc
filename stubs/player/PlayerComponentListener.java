// Stand-in for Media3's ExoPlayerImpl.ComponentListener (AAR only), under the name CallbackRunnable
// gives it: the player it belongs to.
package player;

public final class PlayerComponentListener {
  public final Owner owner;

  public PlayerComponentListener(Owner owner) {
    this.owner = owner;
  }

  /** ExoPlayerImpl: its listeners and analytics collector. */
  public static final class Owner {
    public final androidx.media3.common.util.ListenerSet listeners = new androidx.media3.common.util.ListenerSet();
    public final metrics.AnalyticsCollector analytics = new metrics.AnalyticsCollector();
  }
}
