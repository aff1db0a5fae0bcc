// Stand-in for a Media3 Player.Listener event lambda (AAR only), under the name CallbackRunnable
// gives it: hands the listener the event's name.
package player;

public final class PlayerEvent implements androidx.media3.common.util.ListenerSet.Event<Object> {
  public final String name;

  public PlayerEvent(String name) {
    this.name = name;
  }

  @Override
  @SuppressWarnings("unchecked")
  public void invoke(Object listener) {
    ((java.util.function.Consumer<Object>) listener).accept(name);
  }
}
