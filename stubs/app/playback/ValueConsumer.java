// Stand-in for Media3's util.Consumer (AAR only), under the name TaskRunnable kind 0 uses.
package app.playback;

public interface ValueConsumer {
  void accept(Object value);
}
