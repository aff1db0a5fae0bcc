// Stand-in for a CameraX holder of a LiveData source (AAR only), under the name CallbackRunnable
// gives it: its owner's live data, from which an observer detaches.
package observe;

import androidx.lifecycle.e0_2;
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
    public final List<e0_2> observers = new ArrayList<>();

    public void detach(e0_2 observer) {
      observers.remove(observer);
    }
  }
}
