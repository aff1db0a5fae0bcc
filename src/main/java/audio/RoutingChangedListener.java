/*
 * Moves routing changes off the calling thread: when the owner channel has a routingListener, a
 * CallbackRunnable of type 24 with the owner and routing is queued on the shared executor, and
 * otherwise the change is dropped.
 */
package audio;

import android.media.AudioRouting;

import app.dispatch2.CallbackRunnable;

import routing.BasicChannel;

import util.Threading;

public final class RoutingChangedListener implements AudioRouting.OnRoutingChangedListener {
  public final BasicChannel owner;

  public RoutingChangedListener(BasicChannel owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onRoutingChanged(AudioRouting routing) {
    BasicChannel owner = this.owner;
    if (owner.routingListener == null) {
      return;
    }
    Threading.executor().execute(new CallbackRunnable(24, owner, routing));
  }
}
