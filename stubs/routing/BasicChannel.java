// Stand-in for Media3's DefaultAudioSink.OnRoutingChangedListenerApi24 (AAR only), under the name
// the build gives it: it listens to an AudioTrack's routing on the sink's handler while the audio
// output (extra, a ChannelHolder whose target is the AudioOutput) is its owner.
package routing;

import android.media.AudioTrack;
import android.os.Handler;
import audio.RoutingChangedListener;

public final class BasicChannel extends channel.BasicChannel {
  public Object routingListener;
  private final AudioTrack audioTrack;

  public BasicChannel(AudioTrack audioTrack, player.ChannelHolder sink, Handler handler) {
    this.audioTrack = audioTrack;
    this.extra = sink;
    this.handler = handler;
    RoutingChangedListener routing = new RoutingChangedListener(this);
    this.listener = routing;
    this.routingListener = routing;
    audioTrack.addOnRoutingChangedListener(routing, handler);
  }

  public void release() {
    audioTrack.removeOnRoutingChangedListener((RoutingChangedListener) routingListener);
    listener = null;
    routingListener = null;
  }
}
