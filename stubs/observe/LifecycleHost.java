// Stand-in for a CameraX holder of a LiveData source (AAR only), under the name CallbackRunnable
// gives it: its owner's live data, from which an observer detaches.
package observe;

import androidx.lifecycle.Observer;
import java.util.ArrayList;
import java.util.List;

public final class LifecycleHost {
  private final Owner owner = new Owner();

  public Owner getOwner() {
    return owner;
  }

  public static final class Owner {
    private final LiveSource liveData = new LiveSource();

    public LiveSource getLiveData() {
      return liveData;
    }
  }

  /** A LiveData's observers. */
  public static final class LiveSource {
    public final List<Observer> observers = new ArrayList<>();

    public void detach(Observer observer) {
      observers.remove(observer);
    }
  }
}
