// Stand-in for Media3's AudioBecomingNoisyReceiver (no registry serves it): only the members that the code calls.
package f3;

public class AudioBecomingNoisyReceiver extends android.content.BroadcastReceiver {
  public final Holder a;
  public final Flag c = new Flag();

  public AudioBecomingNoisyReceiver(Player player) {
    this.a = new Holder(player);
  }

  @Override
  public void onReceive(android.content.Context context, android.content.Intent intent) {
  }

  public static final class Holder {
    public final Player a;

    Holder(Player player) {
      this.a = player;
    }
  }

  public static final class Flag {
    public boolean a;
  }

  /** The player it pauses: P(reason, playWhenReady). */
  public interface Player {
    void P(int reason, boolean playWhenReady);
  }
}
