// Stand-in for AndroidX's androidx.lifecycle.LifecycleRegistry (lifecycle-runtime is AAR only): the
// owner's lifecycle state, handed to each observer through lifecycle-common's Lifecycling (so
// @OnLifecycleEvent methods run too); a new observer is brought up to the current state.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class LifecycleRegistry extends Lifecycle {
  private final LifecycleOwner owner;
  private final Map<LifecycleObserver, LifecycleEventObserver> observers = new LinkedHashMap<>();
  private State state = State.INITIALIZED;

  public LifecycleRegistry(LifecycleOwner owner) {
    this.owner = owner;
  }

  @Override
  public void addObserver(LifecycleObserver observer) {
    LifecycleEventObserver eventObserver = Lifecycling.lifecycleEventObserver(observer);
    observers.put(observer, eventObserver);
    for (State reached = State.INITIALIZED; reached.compareTo(state) < 0; ) {
      Event up = Event.upFrom(reached);
      eventObserver.onStateChanged(owner, up);
      reached = up.getTargetState();
    }
  }

  @Override
  public void removeObserver(LifecycleObserver observer) {
    observers.remove(observer);
  }

  @Override
  public State getCurrentState() {
    return state;
  }

  public void handleLifecycleEvent(Event event) {
    state = event.getTargetState();
    for (LifecycleEventObserver observer : new ArrayList<>(observers.values())) {
      observer.onStateChanged(owner, event);
    }
  }
}
